package preload;

import cache.EmojiCache;
import emoji.EmojiEntry;

/** Makes the bitmap of one emoji on the loader thread, so its first drawing finds it ready. */
public final class EmojiPreloadTask implements Runnable {
    public final EmojiEntry entry;
    public final String name;

    public EmojiPreloadTask(EmojiEntry entry, String name) {
        this.entry = entry;
        this.name = name;
    }

    @Override
    public void run() {
        EmojiCache.getBitmap(name);
    }
}
