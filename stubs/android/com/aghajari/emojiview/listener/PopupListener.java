package com.aghajari.emojiview.listener;

/**
 * Stand-in (stubs/) for the AXEmojiView library (com.aghajari.emojiview), which the package
 * registry does not serve: told when an AXEmojiPopupLayout shows or hides its emoji panel.
 */
public interface PopupListener {

    void onShow();

    void onDismiss();
}
