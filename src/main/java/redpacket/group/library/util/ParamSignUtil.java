package redpacket.group.library.util;

import app.common.core.utils.SignUtils;

/**
 * The library's name for the app's sppid signature (SignUtils.sign). The fields are read through
 * the getters (fastjson), so a subclass that overrides a getter signs the value its getter gives.
 */
public class ParamSignUtil extends SignUtils {
}
