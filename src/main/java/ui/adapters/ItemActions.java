/*
 * Callbacks an item exposes for click, long-click and removal events.
 */
package ui.adapters;

public interface ItemActions {

    void onItemClicked();

    void onItemLongClicked();

    void onItemRemoved();

}
