package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.aghajari.emojiview.listener.PopupListener;

/**
 * Stand-in (stubs/) for the AXEmojiView library (com.aghajari.emojiview), which the package
 * registry does not serve. Written from this project's callers, which fill its fields themselves:
 * a is the emoji panel view, b a filler view, d the popup window that watches the keyboard. The
 * layout shows and hides the panel inside itself, in the keyboard's place (an opening keyboard
 * hides it), and tells a PopupListener. Read from the chat input's emoji button (its toggle shows
 * the panel when it is closed, and opens the keyboard when it is open) and from its window focus
 * listener: a() tells the panel is closed, c() shows it, e() hides it.
 */
public class AXEmojiPopupLayout extends FrameLayout {

    /** The emoji panel. */
    public View a;
    /** A filler view below the panel. */
    public View b;
    /** The popup window that watches the keyboard. */
    public emojipopup.PopupListener d;

    private boolean showing;
    private PopupListener popupListener;

    public AXEmojiPopupLayout(Context context) {
        this(context, null);
    }

    public AXEmojiPopupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AXEmojiPopupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /** Whether the emoji panel is closed. */
    public boolean a() {
        return !showing;
    }

    /** Shows the emoji panel inside this layout. */
    public void c() {
        if (showing || a == null) {
            return;
        }
        if (a.getParent() == null) {
            addView(a, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        a.setVisibility(View.VISIBLE);
        showing = true;
        if (popupListener != null) {
            popupListener.onShow();
        }
    }

    /** Whether the soft keyboard is open. */
    public boolean d() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /** Hides the emoji panel. */
    public void e() {
        if (!showing) {
            return;
        }
        showing = false;
        if (a != null) {
            a.setVisibility(View.GONE);
        }
        if (popupListener != null) {
            popupListener.onDismiss();
        }
    }

    /** The keyboard takes the panel's place: the panel hides once the keyboard shows. */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (WindowInsetsCompat.toWindowInsetsCompat(insets, this).isVisible(WindowInsetsCompat.Type.ime())) {
            e();
        }
        return super.onApplyWindowInsets(insets);
    }
}
