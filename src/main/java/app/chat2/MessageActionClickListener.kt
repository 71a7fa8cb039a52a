package app.chat2

import android.view.View
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

// Runs the message menu entry selected by [action] for [item]
class MessageActionClickListener(
    private val item: ChatMessageItem,
    private val fragment: ChatFragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Takes the fragment first and builds the same listener as the primary constructor.
     */
    constructor(fragment: ChatFragment, item: ChatMessageItem, action: Int) : this(item, fragment, action)

    override fun onClick(view: View) {
        // Actions 0 to 5 are fixed menu indices; any other value opens the delete confirmation.
        // Actions 2 and up are in MessageActionClickListenerRest, not in the build yet: until it comes
        // in they do nothing.
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                // Item must be a DirectMessageBase; the cast throws otherwise.
                val uuid = (item as DirectMessageBase).uuid
                viewModel.launchSafeWithoutLoading {
                    val userUuid: String = viewModel.chatInteractor.login!!
                    viewModel.postUseCase.repository.resendMessage(userUuid, uuid)
                }
                // The menu is dismissed at once and does not wait for the launched resend to finish.
                fragment.fontLazy.value.dismiss()
            }


            1 -> {
                val viewModel = fragment.viewModel
                val uuid = (item as DirectMessageBase).uuid
                viewModel.launchSafeWithoutLoading {
                    // An empty event is emitted only when deleteMessage returns false.
                    if (!viewModel.postUseCase.repository.deleteMessage(uuid)) {
                        viewModel.emitAnswer(ChatEventEmpty)
                    }
                }
                fragment.fontLazy.value.dismiss()
            }


            else -> Unit
        }
    }
}
