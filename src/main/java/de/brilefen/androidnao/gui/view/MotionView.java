/*
 * Walking joystick that keeps its stick inside a circle, converts the touch into forward, side and
 * turn values for a MotionViewListener, and reports a stop when the finger lifts.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class MotionView extends JoystickView {
    private MotionViewListener listener;

    public void setListener(MotionViewListener l) {
        this.listener = l;
    }

    public MotionView(Context context) {
        super(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean getResetOnLostFocus() {
        return true;
    }

    @Override
    public Integer getBackgroundResource() {
        return R.drawable.motion;
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        super.setJoystickPosition(x, y);

        int max_forward = Math.round((height - joystick_size) / 2.0f);
        int max_side = Math.round((width - joystick_size) / 2.0f);
        // Both values are 0 at the centre and ±1 at the edge of the free area; with a 500×500 view
        // (stick 100, max 200), y=50 gives forward 1 and x=450 gives side 1.
        float move_forward = ((max_forward - y + (joystick_size / 2.0f)) / (float) max_forward);
        float move_side = (x - max_side - (joystick_size / 2.0f)) / (float) max_side;
        double factor = Math.sqrt((double) move_forward * move_forward + (double) move_side * move_side);

        // Outside the unit circle, both values are scaled back onto it and the stick is redrawn
        // there; the corner (450, 50) gives a factor of about 1.414, values of 0.707 and a
        // position of (391, 109).
        if (factor > 1) {
            move_forward /= factor;
            move_side /= factor;

            x = Math.round(max_side * move_side + max_side + (joystick_size / 2.0f));
            y = Math.round(-(max_forward * move_forward - (joystick_size / 2.0f) - max_forward));

            super.setJoystickPosition(x, y);
            postInvalidate();
        }

        // Theta stays 0 unless the stick points forward; it uses the corrected x and y, so (391,
        // 109) gives atan(141 / -141), about -0.785, and results are clamped to ±1.
        float theta = 0;
        if (move_forward > 0) {
            float gegenkathete = (x - (width / 2));
            float ankathete = (y - (height / 2));

            theta = (float) Math.atan(gegenkathete / ankathete);

            if (theta < -1) {
                theta = -1;
            } else if (theta > 1) {
                theta = 1;
            }
        }

        if (listener != null) {
            listener.onMotion(move_forward, move_side, theta);
        }
    }

    @Override
    public void onTouchEnding() {
        super.onTouchEnding();
        if (listener != null) {
            listener.onMotionStop();
        }
    }
}
