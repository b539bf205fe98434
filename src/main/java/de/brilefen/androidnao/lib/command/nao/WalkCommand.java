/*
 * Foot-motion command that holds forward, side and turn values as three parameters. When executed,
 * it either starts a walk or stops one on the shared controller.
 */
package de.brilefen.androidnao.lib.command.nao;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class WalkCommand extends NumericCommand {
	public WalkCommand(double forward, double side, double theta) {
		super(CommandExecutor.COMMAND_CATEGORY_FOOT, CommandExecutor.COMMAND_ACTION_MOTION);
		setParameter(forward, side, theta);
	}

	@Override
	public void execute() {
		// The zero test runs after narrowing to float, so a value as small as 1e-50 counts as zero
		// and -0.0 equals 0.0. For example, (0, 0, 0) stops the robot, while (0.5, 0, 0) walks
		// with those floats.
		super.execute();
		// all three components zero means stop walking
		if (params.get(0).floatValue() == 0.0F && params.get(1).floatValue() == 0.0F && params.get(2).floatValue() == 0.0F) {
			NaoContext.getInstance().getNaoController().stopMotion();
		} else {
			NaoContext.getInstance().getNaoController().setMotion(params.get(0).floatValue(), params.get(1).floatValue(), params.get(2).floatValue());
		}
	}
}
