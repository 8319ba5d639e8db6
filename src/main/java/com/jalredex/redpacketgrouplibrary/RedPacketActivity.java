package com.jalredex.redpacketgrouplibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import redpacket.group.library.R;
import lib.common.sdk.callback.RouteCallback;

import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketWebViewActivity;
import com.jalredex.redpacketgrouplibrary.ui.fragment.RedPacketGroupFragment;

/**
 * Hosts the group home fragment inside the fl_content frame of its own layout.
 */
public class RedPacketActivity extends AppCompatActivity {
    public FragmentManager fragmentManager;
    public FrameLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_main_layout);
        contentLayout = findViewById(R.id.fl_content);

        // Here the library is its own host: the pages the fragment asks for (withdraw) open in
        // the library's web page.
        RedPacketGroupFragment groupHomeFragment = new RedPacketGroupFragment(new RouteCallback(){
            @Override
            public void onRoute(Activity activity, String url) {
                activity.startActivity(new Intent(activity, RedPacketWebViewActivity.class).putExtra("loadUrl", url));
            }
        });
        fragmentManager = getSupportFragmentManager();
        // add() is done on the first onCreate only. On recreation with a saved state the restored
        // fragment stays in the frame and is handed this callback, which it cannot keep itself.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.fl_content, groupHomeFragment).show(groupHomeFragment).commit();
        else ((RedPacketGroupFragment) fragmentManager.findFragmentById(R.id.fl_content)).withdrawCallback = groupHomeFragment.withdrawCallback;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

}
