package app.common.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.jalredex.zouzoubu.net_zzb.requests.BaseRequestZZBData;

import java.util.Map;
import java.util.TreeMap;

/**
 * The sppid signature sent with every request: lower-case MD5 over the request's fields in key
 * order ("k=v&..."), fields with a null or object value left out, then the sign key.
 */
public class SignUtils {

    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public static String sign(Object request, Map<String, Object> extra) {
        TreeMap<String, Object> fields = new TreeMap<>();
        JSONObject json = (JSONObject) JSON.toJSON(request);
        if (json != null) {
            fields.putAll(json);
        }
        if (extra != null) {
            fields.putAll(extra);
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof Map || value instanceof Iterable) {
                continue;
            }
            builder.append(entry.getKey()).append('=').append(value).append('&');
        }
        builder.append("key=").append(SIGN_KEY);
        return EncryptUtils.encryptMD5ToString(builder.toString()).toLowerCase();
    }

    /** The signature of the common parameters that CommonRequestData carries as incb. */
    public static String sign(BaseRequestZZBData incb) {
        return sign(incb, null);
    }
}
