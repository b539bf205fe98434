/*
 * Slider that keeps its stick on the horizontal midline and reports x, as a fraction of the width,
 * to the inherited listener.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class HorizontalSliderView extends SliderView {

    public HorizontalSliderView(Context context) {
        super(context);
    }

    public HorizontalSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        // Passing height / 2 ignores the y of the touch.
        super.setJoystickPosition(x, height / 2);

        // Example: width 300 and x=150 give 0.5; a drag to x=-20, past the left edge, is clamped
        // to 0.
        float position = (float) x / (float) width;

        if (position < 0) {
            position = 0;
        } else if (position > 1) {
            position = 1;
        }

        if (listener != null) {
            listener.onSliderChanging(this, position);
        }
    }

    @Override
    public Integer getBackgroundResource() {
        return R.drawable.hslider;
    }
}
