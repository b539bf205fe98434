/*
 * Body command that stores one posture as its only parameter and asks the shared controller to
 * adopt it.
 */
package de.brilefen.androidnao.lib.command.nao;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.PostureCommand;
import de.brilefen.androidnao.lib.nao.NaoPosture;

public class ChangePostureCommand extends PostureCommand {
  public ChangePostureCommand(NaoPosture pos) {
    super(CommandExecutor.COMMAND_CATEGORY_BODY, CommandExecutor.COMMAND_ACTION_POSTURE);
    setParameter(pos);
  }

  /**
   * Runs the superclass step first, then reads the posture back from params index 0, where the
   * constructor stored it.
   */
  @Override
  public void execute() {
    super.execute();
    NaoContext.getInstance().getNaoController().setPosture(params.get(0));
  }
}
