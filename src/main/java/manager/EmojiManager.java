package manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.concurrent.Executor;

import cache.EmojiCache;
import emoji.EmojiCategory;
import emoji.EmojiProvider;
import model.EmojiArray;
import work.WorkQueue;

/**
 * The emoji manager of the process: App.onCreate replaces the previous one, and run() (posted to
 * the emoji loader thread) indexes the categories' emoji by their text.
 */
public final class EmojiManager implements Runnable {
    public static EmojiManager instance;
    public static WorkQueue primaryQueue;
    public static WorkQueue secondaryQueue;
    public static ImageLoader imageLoader;
    public static Renderer renderer;
    public static Executor executor;

    /** Loads an emoji's bitmap from the emoji cache. */
    public static final ImageLoader defaultImageLoader = EmojiCache::getBitmap;

    /** Draws an emoji's bitmap into the given bounds; an emoji without a bitmap draws nothing. */
    public static final Renderer defaultRenderer = (canvas, emoji, bounds) -> {
        Bitmap bitmap = imageLoader.load(emoji);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    };

    /** Emoji text to its entry, filled by run(). */
    public final HashMap<String, EmojiArray> cache = new HashMap<>();
    public EmojiCategory[] categories;
    public Runnable callback;
    public EmojiProvider provider;
    public EmojiProvider source;

    @Override
    public void run() {
        EmojiCategory[] current = categories;
        if (current == null) {
            return;
        }
        synchronized (EmojiManager.class) {
            for (EmojiCategory category : current) {
                for (EmojiArray entry : category.items) {
                    cache.put(entry.unicode, entry);
                }
            }
        }
        if (callback != null) {
            callback.run();
        }
    }

    public interface ImageLoader {
        Bitmap load(CharSequence emoji);
    }

    public interface Renderer {
        void draw(Canvas canvas, CharSequence emoji, Rect bounds);
    }
}
