package redpacket.group.library.util;

import com.xiangzi.jklib.utils.AES;

/**
 * Opens the member key the login answer carries, as the app does (AES.decodeData). A wrong key
 * gives other text, not an error.
 */
public class CryptoUtil {

    public static String decrypt(String data, String key) {
        return AES.decodeData(data, key);
    }
}
