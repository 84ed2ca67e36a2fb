/*
 * Turns a touch gesture into one click on the wrapped OnClickListener, but only when down is
 * followed by up with no move of 5 or more units and no other action between.
 */
package com.smaato.sdk.video.vast.widget.element;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

final class ClickTouchListener implements View.OnTouchListener {

    private static final int IDLE = 0;
    private static final int PRESS = 1;
    private static final int DRAG = 2;
    private static final int INVALID = -1;
    @NonNull
    private final View.OnClickListener clickListener;
    private int touchState;
    private float downY;
    private float downX;

    ClickTouchListener(@NonNull View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // A down that does not start from IDLE, such as one after a cancel left INVALID,
                // marks the gesture invalid until the next up resets it.
                touchState = touchState == IDLE ? PRESS : INVALID;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = motionEvent.getX() - downX;
                final float dy = motionEvent.getY() - downY;
                final double moveCoordinate = Math.sqrt(dx * dx + dy * dy);

                // Measures the distance from the down point. Moving from (10,10) to (13,14) gives
                // exactly 5.0, which counts as a drag; moving to (12,13) gives about 3.6, which
                // stays a press.
                final boolean isDragged = !(moveCoordinate < 5.0);

                if (isDragged) {
                    touchState = (touchState == PRESS || touchState == DRAG) ? DRAG : INVALID;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only a press clicks; a drag or an invalid gesture does not.
                if (touchState == PRESS) {
                    touchState = IDLE;
                    clickListener.onClick(view);
                } else {
                    touchState = IDLE;
                }
                break;
            }
            default:
                // Any other action, including cancel, voids the current gesture.
                touchState = INVALID;
        }
        // Returns false so this listener never consumes the event.
        return false;
    }
}
