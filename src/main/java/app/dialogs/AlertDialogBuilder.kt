package app.dialogs

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat

/**
 * The app's alert dialogs: a title in one of the AlertTitle text styles, a message and up to two
 * buttons; a button runs its action, if it has one, and closes the dialog.
 */
class AlertDialogBuilder(private val context: Context) {
    private val builder = AlertDialog.Builder(context)

    fun setTitle(titleRes: Int, styleRes: Int): AlertDialogBuilder {
        val title = TextView(context)
        TextViewCompat.setTextAppearance(title, styleRes)
        title.setText(titleRes)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        title.setPadding(padding, padding, padding, 0)
        builder.setCustomTitle(title)
        return this
    }

    fun setMessage(messageRes: Int): AlertDialogBuilder {
        builder.setMessage(messageRes)
        return this
    }

    fun setPositiveButton(textRes: Int, action: () -> Unit = {}): AlertDialogBuilder {
        builder.setPositiveButton(textRes) { _, _ -> action() }
        return this
    }

    fun setNegativeButton(textRes: Int): AlertDialogBuilder {
        builder.setNegativeButton(textRes, null)
        return this
    }

    fun create(): AlertDialog = builder.create()

    /** The same dialog as [create], under the name the post menu's confirmation calls. */
    fun build(): AlertDialog = create()
}
