package app.content

import android.text.Editable
import android.text.TextWatcher
import app.common.binding.MentionUtils
import app.ui.binding.InputTextBinding
import com.torribex.live.presentation.views.LiveInputTextView

/**
 * Watches the text of an input. Kind 4 is the chat and comments input (LiveInputTextView): after
 * each change the input may send when its text is not blank, the input's text listener gets
 * the new text and its profile tag listener the mention typed at the cursor (null when none).
 */
class MentionTextWatcher(
    private val inputView: LiveInputTextView,
    @Suppress("unused") private val kind: Int,
    private val binding: InputTextBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = binding.editText.text?.toString().orEmpty()
        inputView.canSend.value = text.isNotBlank()
        inputView.getOnTextChanged()?.invoke(text)
        inputView.getOnProfileTagInput()?.invoke(MentionUtils.findMentionAt(binding.editText.selectionStart, text))
    }
}
