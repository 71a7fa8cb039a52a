package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in (stubs/) for the AXEmojiView library (com.aghajari.emojiview), which the package
 * registry does not serve: the image view that shows one emoji in the emoji panel.
 */
public class AXEmojiImageView extends AppCompatImageView {

    /** A static value that callers read; this stand-in gives it no further use. */
    public static final int m = 0;

    public AXEmojiImageView(Context context) {
        super(context);
    }

    public AXEmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AXEmojiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
