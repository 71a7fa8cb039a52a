/*
 * Popup window that uses HoverMenuListView as its list and forwards that view's hover callbacks to
 * an optional DelegatingAdapter. createListView() registers the popup as the view's listener. Open
 * and cancel calls reach hoverListener when it is set and are dropped when it is null. A static
 * initializer looks up PopupWindow's setTouchModal by reflection, but only on Android P and below.
 */
package ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

import app.settings3.DelegatingAdapter;

public final class MenuPopupWindow extends BasePopupWindow implements InsertMessageJob {
    public DelegatingAdapter hoverListener;
    /**
     * Stays null above Android P, or when the lookup throws NoSuchMethodException.
     */
    public static Method setTouchModalMethod;

    static {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                setTouchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    new Class[]{Boolean.TYPE});
            }
        } catch (NoSuchMethodException e) {
            // Fail silently
        }
    }

    @Override
    public void openSubmenuDelayed(m.l_2 menu, m.n_2 item) {
        // Read into a local once, so the null check and the call use the same reference.
        DelegatingAdapter delegatingAdapter = hoverListener;
        if (delegatingAdapter != null) {
            delegatingAdapter.openSubmenuDelayed(menu, item);
        }
    }

    @Override
    public void cancelSubmenu(m.l_2 menu, m.n_2 item) {
        DelegatingAdapter delegatingAdapter = hoverListener;
        if (delegatingAdapter != null) {
            delegatingAdapter.cancelSubmenu(menu, item);
        }
    }

    @Override
    public BaseListView createListView(Context context, boolean hijackFocus) {
        HoverMenuListView view = new HoverMenuListView(context, hijackFocus);
        view.setHoverListener(this);
        return view;
    }

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
