/*
 * Command whose parameters are strings, set as a list through varargs.
 */
package de.brilefen.androidnao.lib.command.nao.type;

import java.util.ArrayList;
import java.util.List;

public class StringCommand extends NaoCommand<String> {	
	public StringCommand(String _category, String _action){
		super(_category, _action);
	}
	
	public StringCommand(String _category, String _action, List<String> _params){
		super(_category, _action, _params);
	}
	
	/**
	 * Each call swaps in a fresh list, so earlier parameters are dropped; log joins these strings
	 * with commas.
	 */
	public void setParameter(String ... param){
		List<String> params = new ArrayList<String>();
		for(int i = 0; i < param.length; i++){
			params.add(param[i]);
		}
		this.params = params;
	}
}
