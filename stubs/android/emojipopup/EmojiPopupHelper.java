package emojipopup;

import android.content.Context;
import android.widget.EditText;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;

/**
 * Stand-in (stubs/) for the AXEmojiView library's emoji page helper (the library is not served):
 * joins the emoji panel to the edit text that emoji are typed into, to the popup layout that
 * shows the panel and to the sticker provider whose stickers its sticker page shows.
 */
public class EmojiPopupHelper {

    public final Context context;
    public final Object dependencyProvider;
    public EditText editText;
    public AXEmojiPopupLayout popupInterface;

    public EmojiPopupHelper(Context context, Object dependencyProvider) {
        this.context = context;
        this.dependencyProvider = dependencyProvider;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setPopupInterface(AXEmojiPopupLayout popupInterface) {
        this.popupInterface = popupInterface;
    }
}
