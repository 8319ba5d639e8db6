/*
 * Clips its children to a rounded rectangle by giving the view an outline with 8dp corners and
 * turning clipping to that outline on.
 */
package com.jalredex.zouzoubu.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to a rectangle with rounded corners (8dp).
 */
public class RoundRectZZBLayout extends RelativeLayout {

    public RoundRectZZBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels once, in the constructor; at density 3 that is 24px.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's current width and height each time the outline is built, so the
                // rectangle follows the layout size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow, and the children would still draw
        // square corners.
        setClipToOutline(true);
    }
}
