/*
 * Declares a single callback, onAction, that takes no arguments and returns nothing.
 */
package app.general.ui;

public interface ActionListener {
    void onAction();
}
