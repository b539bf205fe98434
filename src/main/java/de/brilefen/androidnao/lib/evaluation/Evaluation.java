package de.brilefen.androidnao.lib.evaluation;

import android.content.Context;

import java.io.IOException;

public class Evaluation {
	
	private static Evaluation instance = null;
	
	public String version = "";
	
	private Evaluation(Context c){
		
	}
		
	/**
	 * Creates one instance on first use; the context passed on later calls is ignored.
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
	 * Does nothing here, so NaoCommand.log produces no output.
	 */
	public void log(String module, String action, String parameter){
	}
	
	public void stop(){
	}
}
