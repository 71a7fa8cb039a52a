package app.profileoptions

import app.chat2.ChatLazyFactory
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

/**
 * Receiver for this package's extension functions, bundling the fragment with its view models.
 */
class ProfileOptionsContext(
    val fragment: BaseFragment,
    val viewModel: ProfileOptionsViewModel,
    val profileLoginViewModel: ChatViewModel,
    val helper: ChatLazyFactory,
) {
    /**
     * These two delegates differ only in the initializer's second argument.
     */
    val profileFlow by kd.d_2.s(ProfileOptionsInitializer(this, 1))
    val chatFlow by kd.d_2.s(ProfileOptionsInitializer(this, 2))
}
