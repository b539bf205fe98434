/*
 * Right hand command with a single wrist yaw value, which is passed as a float to the controller
 * on execute.
 */
package de.brilefen.androidnao.lib.command.nao.arm;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class ChangeRightHandPositionCommand extends NumericCommand {
	public ChangeRightHandPositionCommand(double wrist_yaw) {
		super(CommandExecutor.COMMAND_CATEGORY_ARM, CommandExecutor.COMMAND_ACTION_MOVE_HAND_RIGHT);
		setParameter(wrist_yaw);
	}

	/**
	 * The double stored at index 0 is narrowed to float here, so digits beyond float precision are
	 * lost.
	 */
	@Override
	public void execute() {
		super.execute();
		NaoContext.getInstance().getNaoController().setRightHandPosition(params.get(0).floatValue());
	}
}
