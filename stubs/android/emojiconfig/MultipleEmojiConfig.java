package emojiconfig;

/**
 * Stand-in (stubs/) for the AXEmojiView library's emoji configuration (the library is not served):
 * the shared default configuration and whether emoji are drawn by the system font.
 */
public class MultipleEmojiConfig {

    /** The configuration every emoji view reads unless it is given its own. */
    public static final MultipleEmojiConfig defaultConfig = new MultipleEmojiConfig();

    /** Whether emoji are drawn by the system font rather than the library's images. */
    public boolean useSystemEmoji = true;
}
