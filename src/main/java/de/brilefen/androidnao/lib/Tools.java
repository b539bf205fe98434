/*
 * Static Android helpers that read a Context's resources to convert dp to pixels and to classify
 * the screen by size and orientation, plus two thin View wrappers. No method keeps state, and each
 * one needs a non-null Context or View.
 */
package de.brilefen.androidnao.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class Tools {

  /**
   * Scales dp by the display density, then the int cast truncates toward zero, so 10 dp at density
   * 1.5 gives 15 px and a result of 0.9 px becomes 0.
   */
  public static int DpToPixel(Context context, float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Masks screenLayout down to its size bits: large and xlarge count as tablet, while normal,
   * small or undefined sizes return false.
   */
  public static boolean isTablet(Context context) {
    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    return (xlarge || large);
  }
  
  public static boolean isLandscape(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

	/**
	 * Uses the same size mask, so only the small bucket matches and normal screens return false.
	 */
	public static boolean isSmallScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	@SuppressWarnings("deprecation")
  public static void setBackground(View view, Drawable drawable) {
    view.setBackgroundDrawable(drawable);
  }
  
  /**
   * Calls invalidate directly, which Android expects to happen on the UI thread.
   */
  public static void postInvalidateOnAnimation(View view){
    view.invalidate();
  }
}
