package lib.common.sdk;

import android.app.Activity;

import redpacket.group.library.AppConfig;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.util.SpUtil;

/**
 * Hands the host app's values to the red-packet library. The user's key and avatar (userIcon,
 * localIcon) are read by the library from the preferences it shares with the app, and the login
 * token too, so the library's requests carry the signed-in user. The library keeps its group
 * messages in the app's files.
 */
public class SdkManager {

    public static void init(Activity activity, String sysName, String userId, String versionName, int versionCode,
                            String osVersion, String channel, String acsChannel, String deviceId, String userName,
                            String userIcon, String localIcon, String host) {
        AppConfig.sysName = sysName;
        AppConfig.versionName = versionName;
        AppConfig.versionCode = versionCode;
        AppConfig.osVersion = osVersion;
        AppConfig.channel = channel;
        AppConfig.acsChannel = acsChannel;
        AppConfig.equipmentId = deviceId;
        AppConfig.userName = userName;
        AppConfig.baseUrl = host;
        AppConfig.token = SpUtil.getString(activity, "SP_USER_TOKEN", "");
        RedPacketDataManager.getInstance().attach(activity);
    }
}
