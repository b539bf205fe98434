/*
 * Command whose parameters are doubles; setParameter builds the list from varargs.
 */
package de.brilefen.androidnao.lib.command.nao.type;

import java.util.ArrayList;
import java.util.List;

public class NumericCommand extends NaoCommand<Double> {	
	public NumericCommand(String _category, String _action){
		super(_category, _action);
	}
	
	public NumericCommand(String _category, String _action, List<Double> _params){
		super(_category, _action, _params);
	}
	
	/**
	 * Replaces any earlier list rather than appending; with no arguments the list becomes empty,
	 * not null, so log prints an empty string.
	 */
	public void setParameter(Double ... param){
		List<Double> params = new ArrayList<Double>();
		for(int i = 0; i < param.length; i++){
			params.add(param[i]);
		}
		this.params = params;
	}
}
