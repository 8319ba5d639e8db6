package redpacket.group.library;

/**
 * What the host app hands the red-packet library (SdkManager.init) and what the group home learns
 * from the server (the withdraw pages). Every request of the library reads its common fields here.
 */
public class AppConfig {
    public static String sysName;
    public static String token;
    public static int versionCode;
    public static String versionName;
    public static String osVersion;
    public static String channel;
    public static String acsChannel;
    public static String equipmentId;
    public static String userName;
    /** The host of the library's paths, "http://host:port". */
    public static String baseUrl;
    public static String withdrawUrl;
    public static String withdrawDetailUrl;
}
