package redpacket.group.library.util;

import app.common.core.utils.SpUtils;

/**
 * The library's name for the app's preferences: one file, so what the app stored at login (token,
 * key, avatar) is read here.
 */
public class SpUtil extends SpUtils {
}
