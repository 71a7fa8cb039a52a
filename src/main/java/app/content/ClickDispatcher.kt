/*
 * Routes one View click to one of many actions, chosen by the integer kind fixed at construction.
 * Each branch casts target and payload to the types it expects, then reads a listener, view model,
 * binding or fragment off the target. It then either calls that listener, sends an event on a view
 * model channel, or launches a coroutine object through the view model. The dispatcher's own three
 * fields are read-only, so each click with the same instance runs the same branch on the same
 * objects. If kind does not match the runtime types of target or payload, the click fails with a
 * ClassCastException.
 */
package app.content

import android.media.MediaPlayer
import android.view.View
import app.actionsheet.ActionSheetHolder
import app.actionsheet.ActionSheetItem
import app.appinfo.AppInfoUiModel
import app.callbacks2.ResultCallback
import ui.messages.BaseMessageItem
import app.chat.photo.PhotoContentItem
import app.chat.photo.PhotoContentViewHolder
import app.chat.viewholder.ChatMessageViewHolder
import app.colors.ColorAdapter
import app.colors.ColorItem
import app.comments6.CommentsFunctionAdapter
import app.common.adapter.FlipsOtherViewHolder
import app.common.adapter.OtherPost
import app.data.sources.EventSink
import app.data.sources.StickerUiModel
import app.data.sources.StickerViewHolder
import app.dispatch.SwitchTask
import app.extensions.getEditTextValue
import app.extensions.getTransformState
import app.extensions.hideKeyboard
import app.feed.transform.StopSignal
import app.feed.transform.UserSignal
import app.feed2.FeedItemHolder
import app.feed2.FlipsItemUI
import app.feed2.FlipsViewHolder
import app.feed2.PhotoItem
import app.feed2.PlayerItem
import app.feed2.PostItemUI
import app.feed2.PostVideoItemUI
import app.fonts.FontAdapter
import app.fonts.FontItem
import app.friends.SelectProfileEvent
import app.albevik.MixedItemAdapter
import app.holders.MediaInfoItem
import app.holders.VideoContentItem
import app.items.PersonLikeItem
import app.links.LinkInfoActionListener
import app.media4.BaseMediaViewModel
import app.media4.ToggleSelectionHandler
import app.nav.profile.ToProfileReference
import app.post.content.ContentCallbackHandler
import app.presentation.BaseFlowViewModel
import app.presentation.CoverSyncCoroutine
import app.profile.ProfileStoryItem
import app.profile.ProfileStoryListener
import app.profile.other.ProfilePublicationItem
import app.profile.other.StatusChangedListener
import app.profilechoice.ProfileChoice
import app.profilechoice.ProfileSelector
import app.profilelist.ProfileListItem
import app.profilelist.RankedUserListItem
import app.shareapps.ShareAppsClickHandler
import app.shareapps.ShareToAppCoroutine
import app.shareapps.SharingViewModel
import app.stories.StoryAdapter
import app.stories.StoryItem
import app.story.editor.SetItemReadyCoroutine
import cb.EditorDoneEvent
import cb.MarkPageEditedCoroutine
import app.thumbnail.ThumbnailAdapter
import app.thumbnail.ThumbnailItem
import app.ui.binding.ChipPairBinding
import app.ui.binding.DialogResizeStoryCoverBinding
import app.ui.items.FriendTagItem
import app.ui.items.LiveTagItem
import app.ui.search.SearchViewHolder
import app.upload2.SessionStore
import stories.carousel.StoryCarouselAdapter
import stories.carousel.VideoStoryItem
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.resize_cover.BaseResizeStoryCoverDialog
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import content.MediaHost

/** Shared click listener; [kind] selects which action runs on [target] with [payload]. */
class ClickDispatcher(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view may be null and is read only by kind 16. Any kind without its own branch,
     * including 0, 1, 4 or anything above 28, falls through to the sticker branch at the end.
     */
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                // The view model is read from the dialog and the transform state from the
                // binding's cover view at click time, so the coroutine gets the cover's current
                // state, not a stored copy.
                val baseResizeStoryCoverDialog = target as BaseResizeStoryCoverDialog
                val url = payload as DialogResizeStoryCoverBinding
                val state = baseResizeStoryCoverDialog.viewModel as BaseFlowViewModel
                val resolvedState = url.cover.getTransformState()
                state.launchSafe(CoverSyncCoroutine(state, resolvedState, null))
            }

            3 -> {
                val videoEditorFragment = target as StoryVideoEditorFragment
                val videoContentHolder = payload as InputContext
                // Throws if the fragment's binding is null, for example when clicked after the
                // fragment's view is gone.
                val binding = videoEditorFragment.binding!!
                val videoTimeline = binding.inputText
                val contentText = videoTimeline.getEditTextValue()
                val baseConversationViewModel = videoEditorFragment.viewModel
                val selectedDuration =
                    StoryVideoEditorFragment.computeTextSize(binding.sizeSeekBar.progress)
                // Seek bar progress is scaled down by 100, so progress 40 gives an opacity of
                // 0.4f.
                val action = binding.opacitySeekBar.progress / 100F
                // toList makes a separate list, so the mention lookup below works on a snapshot of
                // the input's profile items.
                val profileItems = videoTimeline.profileItems.toList()
                videoContentHolder.setText(contentText)
                // Font and text color are cast to non-null types, so the click throws if the view
                // model holds no value for either. The background cast is nullable, so a missing
                // background color passes null to setTextBackground.
                videoContentHolder.setFont((baseConversationViewModel.selectedSticker.value as FontItem).fontResId)
                videoContentHolder.setTextColor((baseConversationViewModel.selectedDuration.value as ColorItem).color)
                videoContentHolder.setTextBackground((baseConversationViewModel.selectedOption.value as ColorItem?)?.color)
                videoContentHolder.setAlignment(baseConversationViewModel.textAlignment.value as TextAlignment)
                videoContentHolder.setSize(selectedDuration)
                videoContentHolder.setOpacity(action)
                // Existing tags are cleared before the mentions from the current text are added,
                // so tags from an earlier edit do not remain.
                val profileTags = videoContentHolder.profileTags
                profileTags.clear()
                profileTags.addAll(
                    StoryVideoEditorViewModel.extractMentions(
                        contentText,
                        profileItems
                    )
                )
                // The context is sent only after all setters and tag updates have run, so the
                // receiver on linkChannel gets a fully filled InputContext. The keyboard is hidden
                // after the send.
                baseConversationViewModel.sendSafe(
                    baseConversationViewModel.linkChannel,
                    videoContentHolder
                )
                videoTimeline.hideKeyboard()
            }

            5 -> {
                val photoContentViewHolder = target as PhotoContentViewHolder
                val photoContentItem = payload as PhotoContentItem
                // The photo content is forwarded to the holder's listener without any other
                // processing.
                photoContentViewHolder.listener.onPhotoClick(photoContentItem.photoContent)
            }

            6 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val mediaInfo = payload as MediaInfoItem
                val mediaViewCallback = mixedItemAdapter.listener
                // The adapter's listener must be a MediaHost whose fragment's view model is a
                // BaseMediaViewModel. The selection toggle for this media item then runs as a
                // coroutine on that view model.
                val view = (mediaViewCallback as MediaHost).fragment.viewModel as BaseMediaViewModel
                view.launchSafeWithoutLoading(
                    ToggleSelectionHandler(
                        view,
                        mediaInfo,
                        null
                    )
                )
            }

            7 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val mediaInfo = payload as VideoContentItem
                val mediaCallback = mixedItemAdapter.listener
                (mediaCallback as ResultCallback).onResult(mediaInfo)
            }

            8 -> {
                val colorAdapter = target as ColorAdapter
                val colorItem = payload as ColorItem
                // The chosen color is passed to the adapter's owner.
                colorAdapter.owner.onColorSelected(colorItem)
            }

            9 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val profileUi = payload as ProfilePublicationItem
                // The position comes from the adapter when clicked and is passed with the
                // publication's uuid to the status listener.
                val positionIndex = mixedItemAdapter.currentPosition()
                (mixedItemAdapter.listener as StatusChangedListener).onStatusChanged(
                    positionIndex,
                    profileUi.uuid
                )
            }

            10 -> {
                val fontAdapter = target as FontAdapter
                val fontItem = payload as FontItem
                // The chosen font is passed to the adapter's listener.
                fontAdapter.listener.onFontSelected(fontItem)
            }

            11 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val profileStoryOption = payload as ProfileStoryItem
                (mixedItemAdapter.listener as ProfileStoryListener).onStoryClick(profileStoryOption.evvoDor)
            }

            12 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val postAccessInfo = payload as FriendTagItem
                // The chip comes from the adapter's chip binding, and a FriendTag is built from
                // the tag item's uuid and login. Both go to the comments function adapter.
                val friendTag =
                    (mixedItemAdapter.chipBinding as ChipPairBinding).chip
                val commentInfo =
                    FriendTag(postAccessInfo.uuid, postAccessInfo.login)
                (mixedItemAdapter.listener as CommentsFunctionAdapter).invoke(
                    friendTag,
                    commentInfo
                )
            }

            13 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val nextPageToken = payload as LiveTagItem
                (mixedItemAdapter.listener as ContentCallbackHandler).invoke(nextPageToken.tag)
            }

            14 -> {
                val adapter = target as SearchViewHolder
                val viewModel = payload as RankedUserListItem
                // The profile is selected through the search view model reached from the holder's
                // listener.
                val selectedProfile = adapter.listener
                val profile = viewModel.profile
                selectedProfile.searchViewModel.selectProfile(profile)
            }

            15 -> {
                val chooserBottomDialogFragment = payload as ProfileSelector
                // The target here is a nullable ProfileChoice, so when it is null the click does
                // nothing.
                val wrapper = target as ProfileChoice?
                if (wrapper != null) {
                    chooserBottomDialogFragment.listener.onProfileSelected(wrapper.profile)
                }
            }

            16 -> {
                // When the item is null its action is skipped, but the sheet is still dismissed if
                // its dismissOnClick flag is set. Running the action forces the clicked view to be
                // non-null.
                val actionListItem = payload as ActionSheetHolder
                val actionMenuItem = target as ActionSheetItem?
                if (actionMenuItem != null) {
                    actionMenuItem.action.invoke(view!!)
                }
                if (actionListItem.sheet.dismissOnClick) actionListItem.dismiss()
            }

            17 -> {
                val adapter = target as StoryAdapter
                val item = payload as StoryItem
                // The editor bitmap is captured before checking the selected state, so it is taken
                // even when no page is selected and nothing is launched.
                val capturedImage =
                    adapter.listener.fragment.captureEditorBitmap()
                val profileViewModel = adapter.listener.fragment.viewModel
                (profileViewModel.selectedProfileState.value as StoryItem?)
                    ?.let { profileViewModel.launchSafe(MarkPageEditedCoroutine(profileViewModel, capturedImage, it, item, null)) }
            }

            18 -> {
                val flipsViewHolder = payload as FlipsItemUI
                val flipsActionListener =
                    (target as FlipsViewHolder).listener
                // Only the flips item's uuid is passed to the holder's listener.
                flipsActionListener.openFlips(flipsViewHolder.uuid)
            }

            19 -> {
                val postItemUI = payload as PostItemUI
                (target as FeedItemHolder).clickListener.onPostClick(postItemUI.uuid)
            }

            20 -> {
                val photoItem = payload as PhotoItem
                (target as FeedItemHolder).clickListener.onStoryClick(photoItem)
            }

            21 -> {
                val customDetailHolder = payload as PlayerItem
                val customDetailView = (target as FlipsViewHolder).listener
                // The player item is handed to the flips holder's listener as it is.
                customDetailView.onPlayerClick(customDetailHolder)
            }

            22 -> {
                val postVideoItemUI = payload as PostVideoItemUI
                val videoActionListener =
                    (target as FeedItemHolder).clickListener
                // A video post uses the same onPostClick path as kind 19, passing only its uuid,
                // so the listener cannot tell the two kinds apart.
                videoActionListener.onPostClick(postVideoItemUI.uuid)
            }

            23 -> {
                val videoStoryItem = payload as VideoStoryItem
                val videoEditorViewModel =
                    (target as StoryCarouselAdapter).listener
                // Like kind 17, the bitmap is captured first. The coroutine starts only if the
                // editor's selected text state holds a VideoStoryItem, and it receives that
                // selected item as well as the clicked one.
                val capturedImage = videoEditorViewModel.fragment.captureEditorBitmap()
                val editorViewModel = videoEditorViewModel.fragment.viewModel
                (editorViewModel.selectedText.value as VideoStoryItem?)
                    ?.let { editorViewModel.launchSafe(SetItemReadyCoroutine(editorViewModel, capturedImage, it, videoStoryItem, null)) }
            }

            24 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val profileListItem = payload as ProfileListItem
                val profileSelectorItem = mixedItemAdapter.listener
                val selectedProfile = profileListItem.profile
                val searchFriendsViewModel = (profileSelectorItem as SelectProfileFragment).viewModel
                // The event pairs the chosen profile with the view model's own request key and
                // selection target. The receiver can then match the choice to the request that
                // opened the selector.
                val selectEvent = SelectProfileEvent(
                    selectedProfile,
                    searchFriendsViewModel.requestKey,
                    searchFriendsViewModel.selectionTarget
                )
                searchFriendsViewModel.sendSafe(searchFriendsViewModel.selectionChannel, selectEvent)
            }

            25 -> {
                val mixedItemAdapter = target as MixedItemAdapter
                val linkInfo = payload as String
                // The payload here is a plain string, passed unchanged to the link listener.
                val linkInfoActionListener =
                    mixedItemAdapter.listener as LinkInfoActionListener
                linkInfoActionListener.invoke(linkInfo)
            }

            26 -> {
                val shareAppsItemAdapter = target as MixedItemAdapter
                val shareAppsOption = payload as AppInfoUiModel
                val sharingViewModel =
                    (shareAppsItemAdapter.listener as ShareAppsClickHandler).dialog.viewModel as SharingViewModel
                val packageName = shareAppsOption.packageName
                val appName = shareAppsOption.appName
                // The share is reported before the share coroutine is launched, so the report is
                // made whatever the coroutine's outcome.
                sharingViewModel.shareReporter.reportShare()
                sharingViewModel.launchSafeWithoutLoading(
                    ShareToAppCoroutine(sharingViewModel, packageName, appName, null)
                )
            }

            27 -> {
                val flipsViewHolder = target as FlipsOtherViewHolder
                val postAccessInfo = payload as OtherPost
                val profileInfoListener = flipsViewHolder.host
                val subscription = postAccessInfo.isSubscribed
                // The post's user uuid and subscription flag are passed to the holder's host.
                profileInfoListener.openUserFlips(postAccessInfo.userUuid, subscription)
            }

            28 -> {
                val chatMessageViewHolder = target as ChatMessageViewHolder
                val baseMessageItem = payload as BaseMessageItem
                // The preview dialog gets a one-element list holding this message's media URL. It
                // is shown with the chat fragment's C() result and the tag string
                // "MediaPreviewDialog".
                val item = listOf(baseMessageItem.mediaUrl)
                val chatMessageListener = chatMessageViewHolder.listener
                val chatFragment = (chatMessageListener as M1_2).c as ChatFragment
                MediaPreviewDialog(item).z0(chatFragment.C(), "MediaPreviewDialog")
            }

            else -> {
                val stickerViewHolder = target as StickerViewHolder
                val stickerUiModel = payload as StickerUiModel
                // Playback starts before the sticker model is passed to the sink, so the sound
                // begins even if the sink's handling fails. Both the player and the sink are cast,
                // and either cast can throw.
                val mediaPlayer = stickerViewHolder.player as MediaPlayer
                mediaPlayer.start()
                (stickerViewHolder.sink as EventSink).accept(stickerUiModel)
            }
        }
    }

}
