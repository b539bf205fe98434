/*
 * Packs an integer LED intensity percent into a numeric command as its single double parameter;
 * execute converts it back and hands it to the shared robot controller.
 */
package de.brilefen.androidnao.lib.command.nao.led;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class ChangeLedIntensityCommand extends NumericCommand {	
	public ChangeLedIntensityCommand(int percent){
		super(CommandExecutor.COMMAND_CATEGORY_LED, CommandExecutor.COMMAND_ACTION_INTENSITY);
		setParameter((double)percent);
	}
	
	@Override
	public void execute(){
		super.execute();
		// The int widens to the controller's float parameter, so 75 arrives as 75.0.
		NaoContext.getInstance().getNaoController().setLEDintensity(params.get(0).intValue());
	}		
}
