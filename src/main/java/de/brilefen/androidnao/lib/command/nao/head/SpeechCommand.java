/*
 * Head command that carries one text string and passes it unchanged to the controller's speech
 * call after the superclass step.
 */
package de.brilefen.androidnao.lib.command.nao.head;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.StringCommand;

public class SpeechCommand extends StringCommand {
  public SpeechCommand(String text) {
    super(CommandExecutor.COMMAND_CATEGORY_HEAD, CommandExecutor.COMMAND_ACTION_SPEECH);
    setParameter(text);
  }
  /**
   * The text is read back from params index 0, where the constructor placed it.
   */
  @Override
  public void execute() {
		super.execute();
    NaoContext.getInstance().getNaoController().say(params.get(0));
  }
}
