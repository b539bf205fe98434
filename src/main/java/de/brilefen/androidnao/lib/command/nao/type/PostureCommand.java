/*
 * Command whose parameters are NaoPosture values, set as a list through varargs.
 */
package de.brilefen.androidnao.lib.command.nao.type;

import de.brilefen.androidnao.lib.nao.NaoPosture;

import java.util.ArrayList;
import java.util.List;

public class PostureCommand extends NaoCommand<NaoPosture> {	
	public PostureCommand(String _category, String _action){
		super(_category, _action);
	}
	
	public PostureCommand(String _category, String _action, List<NaoPosture> _params){
		super(_category, _action, _params);
	}
	
	/**
	 * Replaces any earlier list rather than appending; with no arguments the list becomes empty,
	 * not null.
	 */
	public void setParameter(NaoPosture ... param){
		List<NaoPosture> params = new ArrayList<NaoPosture>();
		for(int i = 0; i < param.length; i++){
			params.add(param[i]);
		}
		this.params = params;
	}
}
