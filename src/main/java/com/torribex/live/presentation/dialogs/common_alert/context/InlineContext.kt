/*
 * Gathers the buttons for an alert dialog in the order they are declared. Each call resolves a
 * string resource through the dialog's context and appends a ButtonContext, and callers read the
 * result from buttons. Unless a click action is given, a button simply dismisses the dialog.
 */
package com.torribex.live.presentation.dialogs.common_alert.context

import android.app.AlertDialog
import android.view.View

class InlineContext(internal val alertDialog: AlertDialog) {
    private val _buttons: MutableList<ButtonContext> = mutableListOf()
    /**
     * This is a read-only view over the same backing list, so it also shows buttons added after it
     * was read.
     */
    val buttons: List<ButtonContext> = _buttons

    fun button(
        textRes: Int,
        style: Int = 2132082693,
        onViewCreated: (View) -> Unit = {},
        clickListener: () -> Unit = { alertDialog.dismiss() },
    ) {
        _buttons.add(
            ButtonContext(
                alertDialog.context.getString(textRes),
                style,
                onViewCreated,
                clickListener
            )
        )
    }

    /**
     * This behaves the same as button but fixes a different style value; the label, hook and click
     * defaults are passed through unchanged.
     */
    fun blueButton(
        textRes: Int,
        onViewCreated: (View) -> Unit = {},
        clickListener: () -> Unit = { alertDialog.dismiss() },
    ) {
        button(
            textRes,
            style = 2132082691,
            onViewCreated = onViewCreated,
            clickListener = clickListener
        )
    }
}
