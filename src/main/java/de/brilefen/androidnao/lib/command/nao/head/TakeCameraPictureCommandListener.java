/*
 * Callback for a camera command, invoked only with a non-null bitmap.
 */
package de.brilefen.androidnao.lib.command.nao.head;

import android.graphics.Bitmap;

public interface TakeCameraPictureCommandListener {
  public void onCameraImage(Bitmap bmp);
}
