package de.brilefen.androidnao.lib.evaluation.logging;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActionLog {
	
	private Context context = null;
	
	/**
	 * A line reads date;time;module;action;parameter, all separated by semicolons.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd;HH:mm:ss");
	private File logFile = null;
	
	private String lastLog = "";
	
	public ActionLog(Context c){
		context = c;
	}
	
	public void setLogFileName(String name){
		logFile = new File(name);
	}
		
	public void log(String module, String action, String parameter){
		StringBuilder log = new StringBuilder();
		log.append(df.format(new Date()));
		log.append(";");
		log.append(module);
		log.append(";");
		log.append(action);
		log.append(";");
		log.append(parameter);
		
		// only log a line if it differs from the previous one
		if(!log.toString().equals(lastLog)){
			// The timestamp is part of the text, so identical actions are only suppressed within
			// the same second.
			String log_line = log.toString();
			
			System.out.println("[NAO-LOG] " + log_line);
			
			// Without a file name, lines go only to standard output.
			if(logFile != null){
				appendLogFile(log_line);
			}	
			
			lastLog = log.toString();
		}
	}
	
	private void appendLogFile(String line){
		// Errors while creating or writing the file are caught and ignored, so logging never
		// throws.
		if(!logFile.exists()){
    		try {
    			logFile.createNewFile();
    		} catch (IOException e){
    		}
    	}
		
		// Opened in append mode and closed after each line, even a failed one, so each call reopens
		// the file.
		try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
		    buf.append(line);
		    buf.newLine();
		} catch (IOException e) {
		}
	}
}
