package com.jalredex.zouzoubu.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the sign-in popup's ad area. The native ad it would hold is not part of this build.
 */
public class MoveAroundZZBFrameLayout extends FrameLayout {

    public MoveAroundZZBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
