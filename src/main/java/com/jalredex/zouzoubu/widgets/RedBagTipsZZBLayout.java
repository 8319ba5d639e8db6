package com.jalredex.zouzoubu.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * A floating red packet of the walk tab: the packet with its label below it. The whole layout
 * takes the clicks.
 */
public class RedBagTipsZZBLayout extends LinearLayout {

    public TextView tipView;

    public RedBagTipsZZBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView bagView = new ImageView(context);
        bagView.setImageResource(R.drawable.ic_red_bag_zzb);
        addView(bagView);
        tipView = new TextView(context);
        tipView.setTextColor(getResources().getColor(R.color.theme_red));
        tipView.setTextSize(12);
        addView(tipView);
    }

    public void setTipContent(String content) {
        tipView.setText(content);
    }
}
