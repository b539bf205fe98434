/*
 * Packs an integer LED colour into a numeric command as its single double parameter; execute
 * converts it back and hands it to the shared robot controller.
 */
package de.brilefen.androidnao.lib.command.nao.led;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class ChangeLedColorCommand extends NumericCommand {	
	public ChangeLedColorCommand(int color){
		super(CommandExecutor.COMMAND_CATEGORY_LED, CommandExecutor.COMMAND_ACTION_COLOR);
		setParameter((double)color);
	}
	
	@Override
	public void execute(){
		super.execute();
		// intValue loses nothing here because the value started as an int.
		NaoContext.getInstance().getNaoController().setLEDcolor(params.get(0).intValue());
	}		
}
