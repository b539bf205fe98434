/*
 * Encodes an LED on/off flag as a numeric command whose single parameter is 1.0 or 0.0; execute
 * turns it back into a boolean for the shared robot controller.
 */
package de.brilefen.androidnao.lib.command.nao.led;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class SwitchLedCommand extends NumericCommand {	
	public static Double STATE_OFF = 0.0D;
	public static Double STATE_ON = 1.0D;
	
	public SwitchLedCommand(boolean on){
		super(CommandExecutor.COMMAND_CATEGORY_LED, CommandExecutor.COMMAND_ACTION_SWITCH);
		setParameter((on) ? STATE_ON:STATE_OFF);
	}
	
	@Override
	public void execute(){
		super.execute();
		// equals compares values, so any parameter other than 1.0, such as 0.5, switches the LED
		// off.
		NaoContext.getInstance().getNaoController().setLED(STATE_ON.equals(params.get(0)));
	}		
}
