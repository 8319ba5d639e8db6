package app.common.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.responses.ShareAchievementPicZZBResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares pictures to WeChat: the invite picture, the medal poster, or any bitmap. The target is
 * 2 for a WeChat chat and 3 for WeChat moments.
 */
public class ShareUtils {

    private static final ShareUtils INSTANCE = new ShareUtils();

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /** The invite picture: the user's invite code for a friend to enter. */
    public void shareInvitePic(Activity activity, int target) {
        List<String> lines = new ArrayList<>();
        lines.add("我的邀请码：" + SpUtils.getString(activity, "SP_USER_CODE", ""));
        shareBitmap(activity, poster("邀请好友一起走路赚金币", lines), 2, target);
    }

    /** The medal poster made from the server's share data. */
    public void shareAchievementPic(Activity activity, int target, ShareAchievementPicZZBResponse data) {
        List<String> lines = new ArrayList<>();
        lines.add(data.getUsername() + " 已获得 " + data.getMedalcount() + " 枚勋章");
        if (data.getMedals() != null) {
            lines.addAll(data.getMedals());
        }
        lines.add(data.getUrl());
        shareBitmap(activity, poster("我的勋章", lines), 2, target);
    }

    /** Sends the bitmap as an image message (type 2) to the chosen target. */
    public void shareBitmap(Activity activity, Bitmap bitmap, int type, int target) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = target == 3 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!MyApplication.mWXApi.sendReq(req)) {
            ToastUtils.show("分享失败，请先安装微信客户端");
        }
    }

    private Bitmap poster(String title, List<String> lines) {
        Bitmap bitmap = Bitmap.createBitmap(540, 300 + 44 * lines.size(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#FA464F"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(44);
        canvas.drawText(title, 40, 120, paint);
        paint.setTextSize(28);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(String.valueOf(lines.get(i)), 40, 220 + 44 * i, paint);
        }
        return bitmap;
    }
}
