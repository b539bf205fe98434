/*
 * Horizontal joystick that sends a turn value from the x of the touch to a TurnMotionViewListener
 * and sends a stop when the finger lifts; the idle stick is drawn at the centre.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class TurnMotionView extends JoystickView {
    private TurnMotionViewListener listener;

    public void setListener(TurnMotionViewListener l) {
        this.listener = l;
    }

    public TurnMotionView(Context context) {
        super(context);
    }

    public TurnMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TurnMotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Integer getBackgroundResource() {
        return R.drawable.turn;
    }

    @Override
    public boolean getResetOnLostFocus() {
        return true;
    }

    @Override
    public void setJoystickPosition(int x, int y) {
        // The y of the touch is ignored.
        super.setJoystickPosition(x, height / 2);

        // x=0 gives 1, the centre gives 0 and x=width gives -1; the value is not clamped, so drags
        // beyond the edges go past ±1.
        float theta = -((float) x / (float) width * 2 - 1);

        if (listener != null) {
            listener.onTurn(theta);
        }
    }

    @Override
    public void onTouchEnding() {
        super.onTouchEnding();
        if (listener != null) {
            listener.onTurnStop();
        }
    }
}
