/*
 * Base for robot commands: a category and action string, an optional typed parameter list and a
 * creation timestamp. log joins the parameters with commas and passes all three to the evaluation
 * log, while execute does nothing until a subclass overrides it.
 */
package de.brilefen.androidnao.lib.command.nao.type;

import android.content.Context;

import de.brilefen.androidnao.lib.evaluation.Evaluation;

import java.util.Date;
import java.util.List;

public abstract class NaoCommand<T> {
	public String category = null;
	public String action = null;
	public List<T> params = null;
	
	/**
	 * Stamped when the object is built, not when execute runs.
	 */
	public Date execTime = new Date();
	
	public NaoCommand(String _category, String _action){
		category = _category;
		action = _action;
		// Stays null until a subclass setter fills it; log treats null like an empty parameter
		// string.
		params = null; 
	}
	
	public NaoCommand(String _category, String _action, List<T> _params){
		category = _category;
		action = _action;
		params = _params;
	}
		
	public void log(Context c){
		if(this.params != null){	
			StringBuilder params = new StringBuilder();
			// For example, [1.0, 0.5] logs as "1.0,0.5", because no comma is added after the last
			// item.
			for(int i = 0; i < this.params.size(); i++){
				params.append(this.params.get(i).toString());
				if((i+1) < this.params.size()){
					params.append(",");
				}
			}
			Evaluation.getInstance(c).log(category, action, params.toString());
		} else {
			Evaluation.getInstance(c).log(category, action,  "");
		}
	}
	
	public void execute(){
		
	}
	
}
