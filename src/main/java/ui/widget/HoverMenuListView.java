/*
 * Menu list that reports hover changes and handles two submenu keys. onHoverEvent() maps the
 * pointer to an adapter item, skipping header rows. When the hovered item changes, it cancels the
 * submenu of the old item and asks hoverListener to open one for the new item. onKeyDown() clicks
 * the selected item on openSubmenuKey, and clears the selection and calls c(false) on the menu on
 * closeSubmenuKey. The two key codes swap with the layout direction.
 */
package ui.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends BaseListView {
    /**
     * Chosen in the constructor from the configuration's layout direction. closeSubmenuKey always
     * holds the other of the two codes.
     */
    public final int openSubmenuKey;
    public final int closeSubmenuKey;
    /**
     * When this is null, hover tracking is skipped, but the event still goes to super.
     */
    public InsertMessageJob hoverListener;
    /**
     * The last item reported to the listener. It is compared by reference to detect a change.
     */
    public m.n_2 hoveredItem;

    public HoverMenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            openSubmenuKey = 21;
            closeSubmenuKey = 22;
        } else {
            openSubmenuKey = 22;
            closeSubmenuKey = 21;
        }
    }

    public void setHoverListener(InsertMessageJob insertMessageJob) {
        hoverListener = insertMessageJob;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (hoverListener != null) {
            ListAdapter adapter = getAdapter();
            m.i menuAdapter;
            int rawPosition;
            int headerOffset;
            int position;
            // Header rows shift the positions. For example, with 2 headers, raw position 5 becomes
            // adapter position 3, while raw positions 0 and 1 give -2 and -1 and are ignored.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                headerOffset = headerViewListAdapter.getHeadersCount();
                menuAdapter = (m.i) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (m.i) adapter;
                headerOffset = 0;
            }

            m.n_2 selectedItem = null;
            // A hover exit leaves selectedItem null, so the old item's submenu is cancelled and
            // nothing new is opened.
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                rawPosition = pointToPosition((int) event.getX(), (int) event.getY());
                if (rawPosition != INVALID_POSITION) {
                    position = rawPosition - headerOffset;
                    if (position >= 0 && position < menuAdapter.getCount()) {
                        selectedItem = menuAdapter.getItem(position);
                    }
                }
            }

            m.n_2 oldItem = hoveredItem;
            // Repeated events over the same item make no listener calls.
            if (oldItem != selectedItem) {
                m.l_2 newMenu = menuAdapter.a;
                if (oldItem != null) {
                    hoverListener.cancelSubmenu(newMenu, oldItem);
                }
                hoveredItem = selectedItem;
                if (selectedItem != null) {
                    hoverListener.openSubmenuDelayed(newMenu, selectedItem);
                }
            }

        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Assumes every selected row is a ListMenuItemView.
        ListMenuItemView selectedItemView = (ListMenuItemView) getSelectedView();
        // Falls through to super unless there is a selected item and the key is one of the two
        // submenu keys.
        if (selectedItemView == null || keyCode != openSubmenuKey) {
            if (selectedItemView != null && keyCode == closeSubmenuKey) {
                // Clears the selection before calling c(false) on the adapter's menu. The close
                // key is consumed.
                setSelection(INVALID_POSITION);
                ListAdapter adapter = getAdapter();
                m.i menuAdapter;
                if (adapter instanceof HeaderViewListAdapter) {
                    menuAdapter = (m.i) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                } else {
                    menuAdapter = (m.i) adapter;
                }
                menuAdapter.a.c(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // With the open key, only an enabled item that has a submenu is clicked. The key is
        // consumed either way.
        if (selectedItemView.isEnabled() && selectedItemView.getItemData().hasSubMenu()) {
            performItemClick(selectedItemView, getSelectedItemPosition(), getSelectedItemId());
        }
        return true;
    }
}
