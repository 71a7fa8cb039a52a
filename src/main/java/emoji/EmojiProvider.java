package emoji;

/** Hands the emoji categories to the emoji manager; App.onCreate builds them once per process. */
public final class EmojiProvider {
    public static EmojiCategory[] categories;
}
