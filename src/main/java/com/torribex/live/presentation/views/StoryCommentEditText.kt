package com.torribex.live.presentation.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import app.common.binding.hideKeyboard
import androidx.appcompat.widget.AppCompatEditText as u_2

class StoryCommentEditText : u_2 {
    var savedText: String = ""

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Text is shown only while focused: it is stashed on blur and put back on focus.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) setText(savedText)
        else {
            hideKeyboard()
            savedText = text?.toString() ?: ""
            setText("")
        }
    }

    /**
     * The back key reaching here before the IME is consumed and drops focus. That
     * empties the field and hides the keyboard.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyPreIme(keyCode, event)
        clearFocus()
        return true
    }
}
