package emojipopup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;

/**
 * Stand-in (stubs/) for the AXEmojiView library's keyboard-watching popup (the library is not
 * served): an empty, zero-width popup window anchored at the popup layout.
 */
public class PopupListener extends PopupWindow {

    /** The view the popup is shown at: the popup layout. */
    public final View anchorView;

    public PopupListener(AXEmojiPopupLayout layout) {
        super(new View(layout.getContext()), 0, ViewGroup.LayoutParams.MATCH_PARENT);
        this.anchorView = layout;
    }
}
