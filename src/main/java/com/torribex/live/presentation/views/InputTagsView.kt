/*
 * A Material text field that passes typed input through TagInputFilter and then a 200-character
 * limit, and hands focus changes to TagFieldFocusListener.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import app.listeners.TagFieldFocusListener
import app.live.ui.TagInputFilter

class InputTagsView(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    init {
        val tagFilter = TagInputFilter(this, 0)
        // Filters run in array order, so the length limit applies to what TagInputFilter has
        // already produced.
        filters = arrayOf(tagFilter, InputFilter.LengthFilter(200))
        setOnFocusChangeListener(TagFieldFocusListener(this))
    }

    fun getCharAt(index: Int): String {
        // An index outside the text throws. When text is null, the result is the string "null".
        return text?.toString()?.get(index).toString()
    }
}
