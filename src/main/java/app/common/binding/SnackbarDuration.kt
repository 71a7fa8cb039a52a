package app.common.binding

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A snackbar with the text on this view, shown for [duration] milliseconds. */
fun View.showSnackbar(text: String, duration: Long) {
    Snackbar.make(context, this, text, duration.toInt()).show()
}
