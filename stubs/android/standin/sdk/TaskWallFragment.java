/*
 * Plain stand-in for the third-party task walls that filled the task tabs (outside SDK pages, not
 * part of this build): each tab's page shows which wall would be there.
 */
package standin.sdk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TaskWallFragment extends Fragment {

    public static TaskWallFragment newInstance(String title) {
        TaskWallFragment fragment = new TaskWallFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(requireArguments().getString("title"));
        return text;
    }
}
