package app.profileoptions

import android.widget.Toast
import app.chat2.ChatLazyFactory
import app.profile.other.events.AllHidden
import app.profile.other.events.AllShown
import app.profile.other.events.CommentsHidden
import app.profile.other.events.CommentsShown
import app.profile.other.events.ProfileOtherStatus
import app.profile.other.events.StoriesHidden
import app.profile.other.events.StoriesShown
import chat.dialogs.ComplaintDialogs
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

/**
 * Receiver for this package's extension functions, bundling the fragment with its view models.
 */
class ProfileOptionsContext(
    @JvmField val fragment: BaseFragment<*, *>,
    val viewModel: ProfileOptionsViewModel,
    @JvmField val chatViewModel: ChatViewModel,
    val helper: ChatLazyFactory,
) {
    /**
     * These two lazies differ only in the handler's kind: the holder (1) and the report dialogs (2).
     */
    val profileFlow = lazy(ProfileActionHandler(this, 1))
    val chatFlow = lazy(ProfileActionHandler(this, 2))

    /** The chat header's options of the other user: report (5), block (3), restrictions (6), copy link (7) and share (8). */
    fun showOptions() {
        viewModel.selectedReason = chatViewModel.callbacks.profile.value?.getOrNull()?.uuid ?: chatViewModel.args.userUuid.orEmpty()
        OptionsSheetBuilder(fragment.requireContext()).run {
            addOptionById(R.string.profile_menu_report, ProfileActionHandler(this@ProfileOptionsContext, 5))
            addOptionById(R.string.block_user_confirm_btn, ProfileActionHandler(this@ProfileOptionsContext, 3))
            addOptionById(R.string.profile_menu_restrictions, ProfileActionHandler(this@ProfileOptionsContext, 6))
            addOptionById(R.string.share_copy_link, ProfileActionHandler(this@ProfileOptionsContext, 7))
            addOptionById(R.string.share_profile, ProfileActionHandler(this@ProfileOptionsContext, 8))
            build(null)
        }.show()
    }

    /** After a restrictions change (muteFlow): what of the user's is now hidden or shown. */
    fun onBalloonCollect(status: ProfileOtherStatus) {
        val text = when (status) {
            StoriesHidden -> R.string.restrictions_stories_hidden
            CommentsHidden -> R.string.restrictions_comments_hidden
            AllHidden -> R.string.restrictions_all_hidden
            StoriesShown -> R.string.restrictions_stories_shown
            CommentsShown -> R.string.restrictions_comments_shown
            AllShown -> R.string.restrictions_all_shown
        }
        Toast.makeText(fragment.requireContext(), fragment.getString(text, chatViewModel.callbacks.userName()), Toast.LENGTH_SHORT).show()
    }

    /** The server took a report (reportsFlow): the report dialogs' answer. */
    fun handleShareSuccess(options: ProfileOptionsViewModel) {
        (chatFlow.value as ComplaintDialogs).onComplaintResult(BaseResult.Success)
    }

    /** ProfileActionHandler's kind 4: the chat's refresh that this context is handed (ChatLazyFactory kind 10). */
    fun unlock() {
        helper()
    }
}
