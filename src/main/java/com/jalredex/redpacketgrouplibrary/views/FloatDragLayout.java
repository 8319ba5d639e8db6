/*
 * While dragging is on, the layout takes every touch away from its children and moves itself by
 * translation, following the finger in raw screen coordinates. A release that never passed the
 * touch slop counts as a click. While dragging is off, it behaves as a plain FrameLayout.
 */
package com.jalredex.redpacketgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating button the user can drag around the screen; a touch that does not move is a click.
 */
public class FloatDragLayout extends FrameLayout {

    /**
     * Off by default, so children receive touches until setDragEnabled(true).
     */
    private boolean dragEnabled;
    private boolean dragging;
    /**
     * These hold the finger's raw position and the view's translation at ACTION_DOWN; each move
     * sets the translation to the start value plus the finger's delta.
     */
    private float downX, downY, startX, startY;

    public FloatDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true intercepts from the first event onward, so no child sees the gesture
        // while dragging is on.
        return dragEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example with a slop of 16 px: a move of (10, 10) has length about 14.1 and stays
                // a click, while (12, 12) has length about 17 and starts the drag. After that,
                // dragging stays true until the next ACTION_DOWN, even if the finger returns
                // inside the slop.
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A click fires only when the gesture never became a drag; ACTION_CANCEL is not
                // handled.
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
