package app.live.ui

import android.widget.EditText

/** A text input that can tag profiles (LiveInputTextView): its edit text and the profile-tag listener. */
interface CommentInputView {
    fun setOnProfileTagInput(listener: ((app.common.binding.SearchResult?) -> Unit)?)

    fun getOnProfileTagInput(): ((app.common.binding.SearchResult?) -> Unit)?

    fun getEditText(): EditText
}
