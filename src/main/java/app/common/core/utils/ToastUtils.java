package app.common.core.utils;

/**
 * Short toasts, safe from any thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }
}
