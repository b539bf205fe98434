/*
 * Right hand command whose one numeric parameter is turned into an open-or-close flag for the
 * shared controller.
 */
package de.brilefen.androidnao.lib.command.nao.arm;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class RightHandOpenCloseCommand extends NumericCommand {
	/**
	 * Callers pass one of these two values to the constructor.
	 */
	public static Double OPEN = 1.0;
	public static Double CLOSE = 0.0;

	public RightHandOpenCloseCommand(Double openClose) {
		super(CommandExecutor.COMMAND_CATEGORY_ARM, CommandExecutor.COMMAND_ACTION_HAND_OPENCLOSE_RIGHT);
		setParameter(openClose);
	}

	/**
	 * Double.equals is true only for a Double holding exactly 1.0, so 1.0 opens the hand and 0.0,
	 * 0.5 or any other value closes it.
	 */
	@Override
	public void execute() {
		super.execute();
		NaoContext.getInstance().getNaoController().setRightHand(OPEN.equals(params.get(0)));
	}
}
