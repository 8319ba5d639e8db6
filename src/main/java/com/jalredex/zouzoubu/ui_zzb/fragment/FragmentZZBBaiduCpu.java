/*
 * Takes transient music audio focus for this screen, so other audio pauses while it is shown. The
 * focus is requested again on each resume and on each hidden-state change, and the previous
 * request is abandoned first. While the fragment is hidden, a permanent focus loss makes the
 * listener request focus again. Focus is finally given up in onDestroy.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseFragment;

public class FragmentZZBBaiduCpu extends BaseFragment  {
    /**
     * Last value passed to onHiddenChanged; the focus listener reads it to decide whether to
     * request focus again.
     */
    public boolean hidden = false;
    public ViewGroup container;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    @Override
    public boolean isRegEventBus() {
        return true;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_run_zzb, container, false);
        this.container = view.findViewById(R.id.container);
        Log.e(TAG, "onCreateView"   );

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged===" + hidden);
        this.hidden = hidden;
        // Runs for both hiding and showing, so focus is requested again either way.
        requestAudioFocus();

    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        // Drops the current focus holder and clears the manager, so requestAudioFocus starts
        // without an old listener.
        if(audioManager!=null){
            audioManager.abandonAudioFocus(focusListener);
            audioManager = null;
        }
        requestAudioFocus();

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    //请求短暂的音频焦点
    private void requestAudioFocus() {
        // With no activity attached there is no context for the system service, so nothing is
        // requested.
        if (getActivity() == null)
            return;
        // The previous request's listener is given up before a new one takes its place
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // A fresh listener is made on each call; the previous one was abandoned just above, so it
        // gets no further callbacks.
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.e(TAG, "onAudioFocusChange==" + focusChange);
                //如果状态为隐藏 则重新请求焦点
                if (hidden && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    requestAudioFocus();
                }
            }
        };
        Log.e(TAG, "isMusicActive==" + audioManager.isMusicActive());
        // The result, AUDIOFOCUS_REQUEST_GRANTED (1) or FAILED (0), is only logged; the listener
        // is kept either way.
        int pauseAudio = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Log.e(TAG, "pauseAudio==" + pauseAudio);
    }

}
