/*
 * Head camera command that fetches one picture from the shared controller and hands it to an
 * optional listener. It stores no parameters, so execute relies only on the listener field.
 */
package de.brilefen.androidnao.lib.command.nao.head;

import android.graphics.Bitmap;

import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NumericCommand;

public class TakeCameraPictureCommand extends NumericCommand {
  /**
   * May be null, in which case the picture is still fetched but then discarded.
   */
  TakeCameraPictureCommandListener listener = null;
  
  public TakeCameraPictureCommand(TakeCameraPictureCommandListener listener) {
    super(CommandExecutor.COMMAND_CATEGORY_HEAD, CommandExecutor.COMMAND_ACTION_CAMERA);
    this.listener = listener;
  }
  
  /**
   * The listener is called synchronously on the thread that runs execute, and a null bitmap is
   * dropped without notifying it.
   */
  @Override
  public void execute() {
		super.execute();
    Bitmap bmp = NaoContext.getInstance().getNaoController().getCameraPicture();
    if (bmp != null && listener != null) {
      listener.onCameraImage(bmp);
    }
  }

}
