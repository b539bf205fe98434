/*
 * Left elbow command that stores roll and then yaw, and forwards both as floats to the controller
 * after the superclass execute step.
 */
package de.brilefen.androidnao.lib.command.nao.arm;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class ChangeLeftElbowPositionCommand extends NumericCommand {
	public ChangeLeftElbowPositionCommand(double elbow_roll, double elbow_yaw) {
		super(CommandExecutor.COMMAND_CATEGORY_ARM, CommandExecutor.COMMAND_ACTION_MOVE_ELBOW_LEFT);
		setParameter(elbow_roll, elbow_yaw);
	}

	/**
	 * Index 0 holds elbow roll and index 1 holds elbow yaw, matching the order given to
	 * setParameter.
	 */
	@Override
	public void execute() {
		super.execute();
		NaoContext.getInstance().getNaoController().setLeftElbowPosition(params.get(0).floatValue(), params.get(1).floatValue());
	}
}
