package app.common.binding

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/** Focuses the view and opens the soft keyboard for it (the counterpart of hideKeyboard). */
internal fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = ContextCompat.getSystemService(this.context, InputMethodManager::class.java)

    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
