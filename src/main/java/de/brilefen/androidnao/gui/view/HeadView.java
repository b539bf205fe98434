/*
 * Two-axis joystick that turns a touch into head yaw from x and head pitch from y, clamps each,
 * and sends both to a HeadViewListener.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class HeadView extends JoystickView {

    private HeadViewListener listener;

    public HeadView(Context context) {
        super(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(HeadViewListener l) {
        this.listener = l;
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        super.setJoystickPosition(x, y);
        // x from 0 to width maps onto -2.0857..2.0857, with zero at the centre; touches outside
        // the view are clamped to these limits.
        float angle_yaw = 2 * (float) x / (float) width * 2.0857f - 2.0857f;
        if (angle_yaw > 2.0857) {
            angle_yaw = 2.0857f;
        } else if (angle_yaw < -2.0857) {
            angle_yaw = -2.0857f;
        }

        // y=0 gives -0.672 and y=height gives 0.5149, since 1.1869 - 0.672 = 0.5149; with height
        // 300, y=150 gives about -0.078.
        float angle_pitch = (float) y / (float) height * 1.1869f - 0.672f;
        if (angle_pitch < -0.672) {
            angle_pitch = -0.672f;
        } else if (angle_pitch > 0.5149) {
            angle_pitch = 0.5149f;
        }

        if (listener != null) {
            listener.onTurnHead(angle_yaw, angle_pitch);
        }
    }

    @Override
    public Integer getIconResource() {
        return R.drawable.icon_head;
    }
}
