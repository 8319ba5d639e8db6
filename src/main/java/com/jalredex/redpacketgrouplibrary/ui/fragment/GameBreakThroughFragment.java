/*
 * Shows one fragment screen from a fixed layout, handing its root view to setupViews once it is
 * inflated.
 */
package com.jalredex.redpacketgrouplibrary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import redpacket.group.library.R;

public class GameBreakThroughFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework, while passing the container
        // still gives the layout's root its layout parameters.
        View view = inflater.inflate(R.layout.red_fragment_game_break_through, container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View root) {

    }
}
