/*
 * Single shared logging entry point that forwards log calls to an ActionLog created with the
 * context from the first getInstance call.
 */
package de.brilefen.androidnao.lib.evaluation;

import android.content.Context;

import de.brilefen.androidnao.lib.evaluation.logging.ActionLog;

import java.io.IOException;

public class Evaluation {
	
	private static Evaluation instance = null;
	
	public String version = "";
	
	private ActionLog actionLog;
	
	private Evaluation(Context c){
		actionLog = new ActionLog(c);
	}
		
	/**
	 * Created lazily; the context passed on later calls is ignored because the existing instance
	 * is returned.
	 */
	public static Evaluation getInstance(Context c){
		if(instance == null){
			instance = new Evaluation(c);
		}
		return instance;
	}
	
	public void setActive(boolean on){
	}
	
	public void start() throws IllegalStateException, IOException, InterruptedException{
	}

	/**
	 * Hands on to the ActionLog, which prints each line as "[NAO-LOG] ...".
	 */
	public void log(String module, String action, String parameter){
		actionLog.log(module, action, parameter);
	}
	
	public void stop(){
	}
}
