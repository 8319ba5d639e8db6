package app.common.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted data field of reward requests: AES (ECB, PKCS5 padding) with the MD5 of the
 * member key as the AES key, Base64 text.
 */
public class EncryptUtils {

    public static String encrypt(String key, String data) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-way digest: lower-case MD5 hex of the text. */
    public static String encrypt(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data).toLowerCase();
    }
}
