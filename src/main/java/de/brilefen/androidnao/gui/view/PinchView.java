/*
 * Detects a two-finger pinch and tells a PinchViewListener whether the fingers ended farther apart
 * or closer together. Each touch event compares its pointer count with the count from the previous
 * event. Going from one pointer to two records the start distance, staying at two updates the end
 * distance, and dropping from two to one compares the two distances and fires a callback.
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

public class PinchView extends CustomView {
    Bitmap bmp_bg = null;
    private PinchViewListener listener;

    /**
     * Pointer count of the previous event, updated at the end of every onTouchEvent.
     */
    int touchpoints = 0;
    double startDist = 0;
    double endDist = 0;

    public PinchView(Context context) {
        super(context);
        init(context);
    }

    public PinchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setListener(PinchViewListener l) {
        this.listener = l;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        bmp_bg = ResourceLoader.getInstance().loadResource(context, R.drawable.pinch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackgroundDrawable(canvas, bmp_bg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchpoints == 1 && event.getPointerCount() == 2) {
            Evaluation.getInstance(context).log("pinchview", "touch", "down");
            
            double distx = (event.getX(0) - event.getX(1));
            double disty = (event.getY(0) - event.getY(1));
            // Straight-line distance in pixels between pointer indices 0 and 1.
            startDist = Math.sqrt(distx * distx + disty * disty);
        } else if (touchpoints == 2 && event.getPointerCount() == 2) {
            double dx = (event.getX(0) - event.getX(1));
            double dy = (event.getY(0) - event.getY(1));
            endDist = Math.sqrt(dx * dx + dy * dy);
        } else if (touchpoints == 2 && event.getPointerCount() == 1) {
            Evaluation.getInstance(context).log("pinchview", "touch", "up");
            
            if(listener!=null) {
                // Example: a start of 100 and an end of 180 fires onPinchApart; equal distances
                // fire neither callback.
                if(endDist > startDist) {
                    listener.onPinchApart(this);
                } else if(endDist < startDist) {
                    listener.onPinchTogether(this);
                }
            }
        }

        // Stored after the checks so that the next event sees this event's count.
        touchpoints = event.getPointerCount();

        return true;
    }
}
