/*
 * Horizontal joystick that turns the x position of a touch into a wrist yaw for the left or right
 * arm and reports it to a HandViewListener.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class HandView extends JoystickView {
    private HandViewListener listener;

    /**
     * Chooses the sign of the yaw; false, the default, means the right arm, whose yaw is negated.
     */
    boolean leftArm = false;

    public HandView(Context context) {
        super(context);
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(HandViewListener l) {
        this.listener = l;
    }

    public void setLeftArm() {
        this.leftArm = true;
    }

    public void setRightArm() {
        this.leftArm = false;
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        // The stick is pinned to the vertical middle, so only x moves it.
        super.setJoystickPosition(x, height / 2);
        // Maps x from 0..width linearly onto -1.8238..1.8238; with width 400, x=100 gives -0.9119
        // and x=200 gives 0, and touches outside the view are clamped below.
        float wrist_yaw = 2 * (float) x / (float) width * 1.8238f - 1.8238f;

        if (wrist_yaw < -1.8238) {
            wrist_yaw = -1.8238f;
        } else if (wrist_yaw > 1.8238) {
            wrist_yaw = 1.8238f;
        }

        if (!leftArm) {
            wrist_yaw *= -1;
        }

        if (listener != null) {
            listener.onChangeHandPosition(this, wrist_yaw);
        }
    }

    @Override
    public Integer getBackgroundResource() {
        return R.drawable.hand_control;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}
