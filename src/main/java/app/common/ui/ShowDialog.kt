package app.common.ui

import android.app.Dialog

/** Shows a built dialog. */
fun showDialog(dialog: Dialog) {
    dialog.show()
}
