package redpacket.group.library.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * The sppid signature of the library's requests: lower-case MD5 over the request's fields in key
 * order ("k=v&..."), fields with a null or object value left out, then the sign key. The fields are
 * read through the getters (fastjson), so a subclass that hides a field (RedChatRewardRequest's
 * optime) signs the value its getter gives.
 */
public class ParamSignUtil {

    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public static String sign(Object request, Map<String, Object> extra) {
        TreeMap<String, Object> fields = new TreeMap<>((JSONObject) JSON.toJSON(request));
        if (extra != null) {
            fields.putAll(extra);
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !(value instanceof Map) && !(value instanceof Iterable)) {
                builder.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        builder.append("key=").append(SIGN_KEY);
        return EncryptUtils.encryptMD5ToString(builder.toString()).toLowerCase();
    }
}
