/*
 * Base touch pad that draws a background bitmap and a stick bitmap and moves the stick to where
 * the finger is. Subclasses choose the bitmaps by overriding the three resource getters, which
 * init reads once at construction. They turn positions into values by overriding
 * setJoystickPosition, which onTouchEvent calls on a down and on each move. When the finger lifts,
 * onTouchEnding runs, and getResetOnLostFocus decides whether the idle stick is drawn back at the
 * centre or left where it was.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.ResourceLoader;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class JoystickView extends CustomView {
    /**
     * Last stick position in view pixels; (0, 0) also means unset, and onDraw replaces it with the
     * centre.
     */
    private int touch_x = 0;

    private int touch_y = 0;

    /**
     * Side of the square the stick is drawn in, one fifth of the width; it is set in onMeasure.
     */
    int joystick_size = 0;

    Bitmap bmp_bg = null, bmp_icon = null, bmp_stick = null;

    protected boolean isMoving = false;

    public JoystickView(Context context) {
        super(context);
        init(context);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // A null resource id skips loading and leaves that bitmap null.
        if (getBackgroundResource() != null) {
            bmp_bg = ResourceLoader.getInstance().loadResource(context, getBackgroundResource());
        }
        if (getIconResource() != null) {
            bmp_icon = ResourceLoader.getInstance().loadResource(context, getIconResource());
        }
        if (getJoystickResource() != null) {
            bmp_stick = ResourceLoader.getInstance().loadResource(context, getJoystickResource());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Computed after super.onMeasure so that it uses the measured width; a width of 500 gives
        // a 100-pixel stick.
        joystick_size = width / 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackgroundResource() != null) {
            drawBackgroundDrawable(canvas, bmp_bg);
        }

        // A real touch at exactly (0, 0) is also moved to the centre here.
        if (touch_x == 0 && touch_y == 0) {
            touch_x = width / 2;
            touch_y = height / 2;
        }
        if (getJoystickResource() != null) {
            // Views that reset draw the idle stick at the centre but leave touch_x and touch_y
            // unchanged.
            if (!isMoving && getResetOnLostFocus()) {
                drawBitmap(canvas, width / 2, height / 2, joystick_size, joystick_size, bmp_stick);
            } else {
                drawBitmap(canvas, touch_x, touch_y, joystick_size, joystick_size, bmp_stick);
            }
        }
    }

    public int getIconHeight() {
        return height / 2;
    }

    public int getIconWidth() {
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Evaluation.getInstance(context).log("view", "touch", "down");

            // Stops the parent from taking over the gesture while dragging. Released again on up or
            // cancel.
            getParent().requestDisallowInterceptTouchEvent(true);

            setJoystickPosition((int) event.getX(), (int) event.getY());
            isMoving = true;
        } else if (isMoving && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Reached only after a down has set isMoving; each move updates the position and
            // requests a redraw.
            setJoystickPosition((int) event.getX(), (int) event.getY());
            postInvalidate();
        } else if (isMoving && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            Evaluation.getInstance(context).log("view", "touch", "up");

            getParent().requestDisallowInterceptTouchEvent(false);

            isMoving = false;
            onTouchEnding();
            postInvalidate();
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public Integer getIconResource() {
        return null;
    }

    public Integer getBackgroundResource() {
        return R.drawable.pad;
    }

    public Integer getJoystickResource() {
        return R.drawable.joystick;
    }

    public void setJoystickPosition(int x, int y) {
        this.touch_x = x;
        this.touch_y = y;
    }

    public boolean getResetOnLostFocus() {
        return false;
    }

    /**
     * Hook called on up or cancel, after isMoving is cleared and before the redraw.
     */
    public void onTouchEnding() {

    }
}
