package model;

/** One emoji of a category: its text. */
public class EmojiArray {
    public final String unicode;

    public EmojiArray(String unicode) {
        this.unicode = unicode;
    }
}
