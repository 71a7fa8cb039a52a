package emoji;

import model.EmojiArray;

/** One category of the emoji keyboard: its emoji in order. */
public final class EmojiCategory {
    public EmojiArray[] items;
}
