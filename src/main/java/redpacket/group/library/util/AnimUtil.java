/*
 * Animates a temporary ImageView holding from's drawable inside the content root. The burst moves
 * it by (dx, dy) and rotates it to angle over 300 ms after delay. When the burst ends, the fly
 * animation carries it to to's position and fades it to alpha 0.3 over 500 ms, then the copy is
 * removed. Window coordinates are made relative to the root so setX and setY place the copy
 * correctly.
 */
package redpacket.group.library.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Coins flying off a won red packet: a copy of the packet's image bursts out by (dx, dy) from it,
 * spinning by angle degrees, and then flies into the target view.
 */
public class AnimUtil {

    /**
     * delay is in milliseconds and applies only to the burst. The target's position is read once
     * here, so a target that moves later is not followed.
     */
    public static void startFloatAnimation(Activity activity, ImageView from, View to, float angle, int dx, int dy, int delay) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        int[] start = new int[2];
        int[] end = new int[2];
        int[] origin = new int[2];
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        // Subtracting the root's window position gives root-local coordinates. Example: from at
        // window (100, 400) with the root at (0, 80) gives x = 100, y = 320.
        root.getLocationInWindow(origin);
        ImageView copy = new ImageView(activity);
        copy.setImageDrawable(from.getDrawable());
        // The copy takes from's current size; if from has not been laid out, both sizes are 0 and
        // nothing is seen.
        root.addView(copy, new FrameLayout.LayoutParams(from.getWidth(), from.getHeight()));
        float x = start[0] - origin[0];
        float y = start[1] - origin[1];
        copy.setX(x);
        copy.setY(y);
        ObjectAnimator burst = ObjectAnimator.ofPropertyValuesHolder(copy,
                PropertyValuesHolder.ofFloat(View.X, x, x + dx), PropertyValuesHolder.ofFloat(View.Y, y, y + dy),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, angle));
        // The fly starts at (x + dx, y + dy), where the burst ends, so there is no jump between
        // the two animations.
        ObjectAnimator fly = ObjectAnimator.ofPropertyValuesHolder(copy,
                PropertyValuesHolder.ofFloat(View.X, x + dx, end[0] - origin[0]),
                PropertyValuesHolder.ofFloat(View.Y, y + dy, end[1] - origin[1]),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.3f));
        burst.setStartDelay(delay);
        burst.setDuration(300);
        fly.setDuration(500);
        // Chaining through onAnimationEnd starts fly only after the burst. Cancelling the burst
        // also calls onAnimationEnd, so fly still runs.
        burst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fly.start();
            }
        });
        fly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this removal, each call would leave a faded copy in the root.
                root.removeView(copy);
            }
        });
        burst.start();
    }
}
