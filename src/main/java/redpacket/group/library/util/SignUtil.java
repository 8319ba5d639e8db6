package redpacket.group.library.util;

import app.common.core.utils.EncryptUtils;

/**
 * The library's name for the encrypted data field of a reward claim (EncryptUtils.encrypt).
 */
public class SignUtil extends EncryptUtils {
}
