package com.jalredex.redpacketgrouplibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import redpacket.group.base.R;
import redpacket.group.base.callback.RedPacketGroupCallback;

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

        // The callback's onOpenUrl is empty here, so URL open requests from the fragment do
        // nothing in this activity.
        RedPacketGroupFragment groupHomeFragment = new RedPacketGroupFragment(new RedPacketGroupCallback(){
            @Override
            public void onOpenUrl(Activity activity, String url) {

            }
        });
        fragmentManager = getSupportFragmentManager();
        // add() is done on every onCreate, including recreation with a saved state, so a restored
        // instance can end up with a second fragment in the frame.
        fragmentManager.beginTransaction().add(R.id.fl_content, groupHomeFragment).show(groupHomeFragment).commit();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

}
