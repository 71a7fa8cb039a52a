package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds the dialog that shows one message with an OK button: setup() adds the button, the caller
 * sets [params].message, and show() builds and shows the dialog.
 */
class MessageDialogBuilder(context: Context) {

    class Params {
        var message: CharSequence? = null
    }

    val params = Params()

    private val builder = MaterialAlertDialogBuilder(context)

    fun setup() {
        builder.setPositiveButton(android.R.string.ok, null)
    }

    fun show(): AlertDialog {
        builder.setMessage(params.message)
        return builder.show()
    }
}
