package app.common.binding

import android.widget.TextView

/** The field's text, or "" when it has none. */
fun getTextInputValue(view: TextView): String = view.text?.toString().orEmpty()
