/*
 * Slider that keeps its stick on the vertical midline and reports y, as a fraction of the height,
 * to the inherited listener.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class VerticalSliderView extends SliderView {

    public VerticalSliderView(Context context) {
        super(context);
    }

    public VerticalSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        // The x of the touch is ignored.
        super.setJoystickPosition(width / 2, y);

        // 0 at the top and 1 at the bottom; height 400 and y=100 give 0.25, and drags outside the
        // view are clamped.
        float position = (float) y / (float) height;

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
        return R.drawable.vslider;
    }
}
