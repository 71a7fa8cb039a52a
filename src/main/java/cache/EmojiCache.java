package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Bitmaps of the emoji, one row per category, filled on the loader thread. App.onCreate sets the
 * context and sizes and builds the index and the empty rows.
 */
public final class EmojiCache {
    public static Context context;
    public static int smallSize;
    public static int largeSize;
    /** Emoji text to its row and position in bitmaps and loaded. */
    public static final HashMap<String, EmojiInfo> emojiIndex = new HashMap<>();
    public static Bitmap[][] bitmaps;
    public static boolean[][] loaded;
    public static final Loader loader = new Loader();

    private EmojiCache() {
    }

    /** The bitmap of an emoji, made on first use; null for an emoji the index does not hold. */
    public static Bitmap getBitmap(CharSequence emoji) {
        EmojiInfo info = emojiIndex.get(emoji.toString());
        if (info == null) {
            return null;
        }
        synchronized (EmojiCache.class) {
            if (!loaded[info.category][info.index]) {
                bitmaps[info.category][info.index] = render(emoji.toString(), largeSize);
                loaded[info.category][info.index] = true;
            }
            return bitmaps[info.category][info.index];
        }
    }

    /** Draws the emoji with the system's emoji font into a square bitmap of the given size. */
    public static Bitmap render(String emoji, int size) {
        int side = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(side * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = side / 2f - (metrics.ascent + metrics.descent) / 2f;
        new Canvas(bitmap).drawText(emoji, side / 2f, baseline, paint);
        return bitmap;
    }

    /** The background thread that loads bitmaps; handler is set once ready has counted down. */
    public static final class Loader extends HandlerThread {
        public final CountDownLatch ready = new CountDownLatch(1);
        public volatile Handler handler;

        Loader() {
            super("EmojiLoader");
            start();
        }

        @Override
        protected void onLooperPrepared() {
            handler = new Handler(getLooper());
            ready.countDown();
        }
    }
}
