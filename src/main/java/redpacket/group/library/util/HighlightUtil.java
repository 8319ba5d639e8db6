/*
 * Pops a bubble from 60% to full size over 300 ms around its vertical middle. highlightLeft pivots
 * at the left edge and highlightRight at the right edge.
 */
package redpacket.group.library.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * A short pop of the newest message bubble, growing out of the sender's side.
 */
public class HighlightUtil {

    public static void highlightLeft(Context context, FrameLayout bubble) {
        pop(bubble, 0f);
    }

    public static void highlightRight(Context context, FrameLayout bubble) {
        pop(bubble, 1f);
    }

    private static void pop(FrameLayout bubble, float pivotX) {
        // Pivot values are fractions of the bubble's own size: X 0 is its left edge, X 1 its right
        // edge, and Y 0.5 its middle.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        bubble.startAnimation(animation);
    }
}
