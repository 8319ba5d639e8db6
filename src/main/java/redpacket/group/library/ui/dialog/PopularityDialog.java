/*
 * Lists the members' popularity ranking in a RecyclerView, filled by one signed JSON POST that is
 * sent while the dialog is being built. The body is the Gson form of a newly constructed
 * PopRankRequest, and its signature goes in the sppid header. An answer with ret_code 1 gives the
 * adapter its list and, when present, writes the user's own place under it. Any other outcome
 * leaves the dialog open and blank.
 */
package redpacket.group.library.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.net.request.PopRankRequest;
import com.jalredex.redpacketgrouplibrary.net.response.RankListResponse;
import com.jalredex.redpacketgrouplibrary.ui.adapter.PopRankListAdapter;

import org.xutils.http.RequestParams;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.util.ParamSignUtil;

/**
 * The popularity ranking of the group members, with the user's own place: PopRankRequest answered
 * by RankListResponse. The code names no path for it; /popularity/rank is the one the backend
 * stand-in serves.
 */
public class PopularityDialog extends Dialog {

    /**
     * Created with the dialog so it is on the list before any answer can arrive.
     */
    private final PopRankListAdapter adapter = new PopRankListAdapter();

    public PopularityDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.red_dialog_popularity_layout);
        RecyclerView list = findViewById(R.id.red_rc_pop_rank);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        findViewById(R.id.red_tv_close).setOnClickListener(view -> dismiss());
        PopRankRequest request = new PopRankRequest();
        // baseUrl is read once at construction, so a later change affects only dialogs built
        // afterwards.
        RequestParams params = new RequestParams(AppConfig.baseUrl + "/popularity/rank");
        // The header is computed from the same request object that is serialized as the body
        // below.
        params.addHeader("sppid", ParamSignUtil.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(new Gson().toJson(request));
        // The post starts before show() is called, and nothing here cancels it on dismiss, so the
        // callbacks can still run on a dismissed dialog.
        RNetRequestUtil.getInstance().post(activity, params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onSuccess(String result) {
                RankListResponse response = new Gson().fromJson(result, RankListResponse.class);
                // Gson gives null for an empty body. That case and any ret_code other than 1 both
                // leave the list empty and the rank line blank.
                if (response != null && response.getRet_code() == 1) {
                    adapter.setItems(response.getList());
                    // Example: sn 1 and popular_value 1 give "我的排名 1    人气 1", with four spaces
                    // between the two parts.
                    if (response.getPopular() != null) {
                        ((TextView) findViewById(R.id.red_tv_my_rank)).setText("我的排名 " + response.getPopular().getSn()
                                + "    人气 " + response.getPopular().getPopular_value());
                    }
                }
            }

            // Failures are dropped: no message is shown and the list stays empty.
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
