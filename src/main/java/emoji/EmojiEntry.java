package emoji;

import model.EmojiArray;

/** An emoji as the emoji provider lists it. */
public final class EmojiEntry extends EmojiArray {
    public EmojiEntry(String unicode) {
        super(unicode);
    }
}
