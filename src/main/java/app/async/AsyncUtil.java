package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared helpers of the async package: the main-thread handler that DispatchExecutor posts to, and
 * the hex digit table.
 */
public final class AsyncUtil {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private static volatile Handler handler;

    private AsyncUtil() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (AsyncUtil.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
