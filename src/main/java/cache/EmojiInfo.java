package cache;

/** Where one emoji's bitmap lives in EmojiCache: its category row and its position in the row. */
public final class EmojiInfo {
    public byte category;
    public short index;
}
