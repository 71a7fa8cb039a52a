package emojipopup;

import android.widget.FrameLayout;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;

/**
 * Stand-in (stubs/) for the AXEmojiView library's emoji panel view (the library is not served):
 * the panel a popup layout shows; it holds no emoji pages, as the stand-in draws none.
 */
public class MarginHolder extends FrameLayout {

    public final EmojiPopupHelper helper;

    public MarginHolder(AXEmojiPopupLayout layout, EmojiPopupHelper helper) {
        super(layout.getContext());
        this.helper = helper;
    }
}
