/*
 * Dismisses the builder's dialog when invoked, and the dialog must be an AlertDialog or the cast
 * throws.
 */
package app.dialog.actions

import android.app.AlertDialog
import app.dialog.AlertDialogBuilder

class DismissDialogAction(private val dialogBuilder: AlertDialogBuilder,
                          private val kind: Int) : () -> Unit {

    override fun invoke() {
        (dialogBuilder.dialog as AlertDialog).dismiss()
        return if (kind == 0) Unit
        else Unit
    }
}
