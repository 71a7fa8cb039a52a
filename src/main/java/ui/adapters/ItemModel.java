package ui.adapters;

import ui.menu.ActionMenu;

/**
 * One list item: its action menu plus click, long-click and removal callbacks.
 */
public interface ItemModel extends ItemActions {

    ActionMenu getActions();

}
