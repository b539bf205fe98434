/*
 * Head command that stores yaw and pitch angles and passes them as floats to the controller's head
 * position setter on execute.
 */
package de.brilefen.androidnao.lib.command.nao.head;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class TurnHeadCommand extends NumericCommand {
	public TurnHeadCommand(double angle_yaw, double angle_pitch) {
		super(CommandExecutor.COMMAND_CATEGORY_HEAD, CommandExecutor.COMMAND_ACTION_MOVE_HEAD);
		setParameter(angle_yaw, angle_pitch);
	}

	/**
	 * Index 0 is yaw and index 1 is pitch, in the order the constructor stored them.
	 */
	@Override
	public void execute() {
		super.execute();
		NaoContext.getInstance().getNaoController().setHeadPosition(params.get(0).floatValue(), params.get(1).floatValue());
	}
}
