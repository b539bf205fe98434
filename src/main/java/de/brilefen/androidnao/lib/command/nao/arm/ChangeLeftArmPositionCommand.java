/*
 * Left arm command that carries shoulder roll and shoulder pitch and hands them to the shared
 * controller as floats when executed.
 */
package de.brilefen.androidnao.lib.command.nao.arm;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class ChangeLeftArmPositionCommand extends NumericCommand {
	public ChangeLeftArmPositionCommand(double shoulder_roll, double shoulder_pitch) {
		super(CommandExecutor.COMMAND_CATEGORY_ARM, CommandExecutor.COMMAND_ACTION_MOVE_ARM_LEFT);
		setParameter(shoulder_roll, shoulder_pitch);
	}

	/**
	 * Index 0 is roll and index 1 is pitch, in the constructor's setParameter order; swapping that
	 * order would swap the joints.
	 */
	@Override
	public void execute() {
		super.execute();
		NaoContext.getInstance().getNaoController().setLeftArmPosition(params.get(0).floatValue(), params.get(1).floatValue());
	}
}
