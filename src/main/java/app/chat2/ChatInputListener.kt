/*
 * Forwards media-input callbacks to the chat fragment. A result sends its text through the view
 * model's sendSticker inside launchSafeWithoutLoading, then sets the adapter helper's isAttached.
 * getSession builds the navigation to media choice from a string resource and from the view
 * model's remaining slots and selected paths.
 */
package app.chat2

import androidx.navigation.NavDirections
import liveinput.AnswerToPersonMode as InputMode
import app.upload.MediaUploadListener
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

class ChatInputListener(val fragment: ChatFragment) : MediaUploadListener {
    /**
     * The mode argument is not read; every result goes to sendSticker.
     */
    override fun onResult(text: String, mode: InputMode) {
        with(fragment.viewModel) {
            launchSafeWithoutLoading {
                sendSticker(text)
            }
        }
        fragment.chatAdapterHelper.isAttached = true
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            fragment.viewModel
        }
    }

    /**
     * A new ToChooseMediaAction is built on every read, so it carries the current slot count and
     * selected paths.
     */
    override fun getSession(): NavDirections
        {
            val title = fragment.getString(R.string.send_message_error)
            val remainingSlots = fragment.viewModel.getRemainingSlots()
            fragment.viewModel
            return ToChooseMediaAction(
                title,
                remainingSlots,
                fragment.viewModel.getSelectedPaths()
            )
        }
}
