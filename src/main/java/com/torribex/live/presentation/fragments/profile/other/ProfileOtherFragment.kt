/*
 * Shows another user's profile: the delegate from createAdapter draws the header and grid from the
 * view model's flows, and onViewCreated wires pull-to-refresh and turns the view model's one-off
 * events into navigation, dialogs, snackbars, the clipboard and the share sheet. The header's menu
 * starts most actions through ProfileOtherActions, while the restrictions sheet is rebuilt from
 * each Restrictions value the view model emits. Blocking runs through a separate
 * ProfileOptionsViewModel, which is given the user's uuid from the loaded profile info.
 */
package com.torribex.live.presentation.fragments.profile.other

import ui.adapters.AdapterDelegate
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import helpers.ContextDialogs
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import androidx.appcompat.app.AlertDialog
import chat.dialogs.ComplaintDialogs
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.profile.other.events.AllHidden
import app.profile.other.events.AllShown
import app.profile.other.events.CommentsHidden
import app.profile.other.events.CommentsShown
import app.profile.other.events.ProfileOtherStatus
import app.profile.other.events.StoriesHidden
import app.profile.other.events.StoriesShown
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.domain.models.Restrictions
import ui.navargs.ProfileOtherActions
import ui.navargs.RestrictionsToggleAction
import com.torribex.live.R
import kotlinx.coroutines.flow.filterNotNull
import ui.navargs.FragmentBinding
import ui.navargs.ToPostsAction
import app.profile2.PostAction
import app.profile2.UnauthorizedProfileEvent
import app.profile.other.OtherProfileItemDelegate

@AndroidEntryPoint
class ProfileOtherFragment : Hilt_ProfileOtherFragment<ProfileOtherViewModel>() {

    override val viewModel: ProfileOtherViewModel by viewModels()

    /** The header's presenter: its click targets act on this fragment. */
    val adapter by lazy { FragmentBinding(this) }

    /** The block of this user, as the chat's options block the chat's other user. */
    val profileOptions: ProfileOptionsViewModel by viewModels()

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first read of
     * value, in onViewCreated, creates the dialogs object.
     */
    val complaintHandlerDelegate = lazy {
        ComplaintDialogs(viewModel, requireContext())
    }

    /**
     * Both listener parameters get the same FragmentBinding, so header and grid clicks go through
     * one object. The nine flows are passed by position, so their order must match
     * OtherProfileItemDelegate's constructor; filterNotNull keeps the delegate from seeing profile
     * info before it has loaded.
     */
    override fun createAdapter(): AdapterDelegate = adapter.let { presenter ->
        OtherProfileItemDelegate(
            presenter,
            presenter,
            viewModel.profileAvailable,
            viewModel.contentVisible,
            viewModel.isUserSeen,
            viewModel.profileInfoState.filterNotNull(),
            viewModel.profileResult,
            viewModel.isEmptyFlow,
            viewModel.subscribeStateFlow2,
            viewModel.subsRequestState,
            viewModel.storiesLoading,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A swipe on the refresh layout reloads the profile through the view model.
        binding.layout.setOnRefreshListener {
            viewModel.refresh()
        }
        val model = viewModel
        model.complaintResult.collectEvents(complaintHandlerDelegate.value::onComplaintResult)
        model.navigationFlow.collectEvents(::onNavigation)
        // Both flows are collected as Any and cast, so navigationFlow2 must emit only Restrictions
        // and blockedFlow only ProfileOtherStatus, or the cast throws.
        model.navigationFlow2.collectEvents { restrictions: Any -> onRestrictionsCollect(restrictions as Restrictions) }
        model.blockedFlow.collectEvents { status: Any -> onBalloonCollect(status as ProfileOtherStatus) }
        model.copyLinkEvents.collectEvents(::copyLinkToClipboard)
        model.shareLinkEvents.collectEvents(::shareProfileLink)
    }

    /** A grid cell's tap (ProfileOtherCallbacks): the user's posts from that one on. */
    private fun onNavigation(event: UnauthorizedProfileEvent) {
        // Any event other than PostAction is ignored; the post's uuid, comment flag and grid index
        // go into the action, with no result callback.
        if (event is PostAction) navigateWithCallback(ToPostsAction(event.postUuid, event.comment, event.index), null)
    }

    /** The header's menu: report or block this user, or set what of theirs is hidden (the server's restrictions). */
    fun showMoreActionDialog() {
        val builder = OptionsSheetBuilder(requireContext())
        // Every option but block builds a ProfileOtherActions with a numeric code and invokes it
        // on tap; block opens confirmBlock's dialog instead. All options pass 0 for the icon.
        builder.addIconOption(R.string.profile_menu_report, 0, { ProfileOtherActions(this, 3)() })
        builder.addIconOption(R.string.block_user_confirm_btn, 0, ::confirmBlock)
        builder.addIconOption(R.string.profile_menu_restrictions, 0, { ProfileOtherActions(this, 6)() })
        builder.addIconOption(R.string.share_copy_link, 0, { ProfileOtherActions(this, 0)() })
        builder.addIconOption(R.string.share_profile, 0, { ProfileOtherActions(this, 5)() })
        builder.build(null).show()
    }

    /** The menu's block: once confirmed, the user goes on the blacklist (Settings' blocked accounts). */
    private fun confirmBlock() {
        // Before the profile info has loaded there is nothing to block, so no dialog is shown.
        val info = viewModel.profileInfoState.value?.profileInfo ?: return
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.you_can_t_send_message_to_user, info.login))
            .setPositiveButton(R.string.block_user_confirm_btn) { _, _ ->
                profileOptions.selectedReason = info.uuid
                // The confirmed block stores the user's uuid in selectedReason and then calls
                // reportUser() through launchSafeWithoutLoading.
                profileOptions.launchSafeWithoutLoading { profileOptions.reportUser() }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The restrictions sheet: each label follows the current flags, so it is built from [restrictions]. */
    fun onRestrictionsCollect(restrictions: Restrictions) {
        val builder = OptionsSheetBuilder(requireContext())
        builder.addIconOption(if (restrictions.stories) R.string.restrictions_show_stories else R.string.restrictions_hide_stories,
            0, RestrictionsToggleAction(this, restrictions, 0))
        builder.addIconOption(if (restrictions.comments) R.string.restrictions_show_comments else R.string.restrictions_hide_comments,
            0, RestrictionsToggleAction(this, restrictions, 1))
        // The "all" label reads "show all" only when both flags are set; with stories set and
        // comments not, the sheet offers show stories, hide comments and hide all.
        builder.addIconOption(if (restrictions.comments && restrictions.stories) R.string.restrictions_show_all else R.string.restrictions_hide_all,
            0, RestrictionsToggleAction(this, restrictions, 2))
        builder.build(null).show()
    }

    /** After a restrictions change: a popup naming what of this user's is now hidden or shown. */
    fun onBalloonCollect(status: ProfileOtherStatus) {
        // The login is null if profile info has not loaded, and it is passed to the string as it
        // is.
        val login = viewModel.profileInfoState.value?.profileInfo?.login
        // The when covers the six statuses with no else branch, so a new ProfileOtherStatus
        // subtype must get a message here.
        val message = when (status) {
            StoriesHidden -> getStringWithArgs(R.string.restrictions_stories_hidden, login)
            CommentsHidden -> getStringWithArgs(R.string.restrictions_comments_hidden, login)
            AllHidden -> getStringWithArgs(R.string.restrictions_all_hidden, login)
            StoriesShown -> getStringWithArgs(R.string.restrictions_stories_shown, login)
            CommentsShown -> getStringWithArgs(R.string.restrictions_comments_shown, login)
            AllShown -> getStringWithArgs(R.string.restrictions_all_shown, login)
        }
        showSnackbar(message)
    }

    /** The menu's copy link: the profile's link goes to the clipboard. */
    private fun copyLinkToClipboard(link: String) {
        // The link serves as both the clip's label and its text.
        requireContext().getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(link, link))
        showToast(getString(R.string.link_copied))
    }

    /** The menu's share: the system's share sheet with the profile's link. */
    private fun shareProfileLink(link: String) {
        ContextDialogs.showShareChooser(requireContext(), R.string.share_profile, Pair(Intent.EXTRA_TITLE, link), Pair(Intent.EXTRA_TEXT, link))
    }

    /** The header's write button: the chat with this user. */
    fun openChat(userUuid: String) {
        // The chat destination reads the user from the "userUuid" argument.
        findNavController().navigate(R.id.toChat, bundleOf("userUuid" to userUuid))
    }
}
