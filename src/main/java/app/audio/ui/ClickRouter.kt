/*
 * Routes clicks from many views through one listener: type picks a branch, and each branch casts
 * target to the one class that branch expects and calls a single action on it. Types 0 to 7 have
 * their own branches and every other value, negative ones included, falls through to the tag
 * search branch, so a mismatched type and target fails with a cast exception when clicked.
 */
package app.audio.ui

import android.view.View
import com.aghajari.emojiview.view.AXEmojiImageView
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoPreviewFragment
import com.torribex.live.presentation.fragments.content.post.resize_cover.BaseResizeCoverDialog
import com.torribex.live.presentation.fragments.content.post.video.PostVideoPreviewFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoPreviewViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoPreviewViewModel
import com.torribex.live.presentation.views.audio.wave.ReadyToSendAudioRecordView
import app.common.binding.ImageUtils
import app.comment.holder.FeedItemViewHolder
import app.comments.actions.FeedCallbackBase
import app.cover.CoverSaveContinuation
import app.cover.StatefulViewModel
import lanbenia.ClearPhotoSelection
import postvideo.VideoPreviewEvent
import story.feed.DefaultPublicationFilter
import story.feed.TagSearchViewModel
import kotlin.coroutines.Continuation

class ClickRouter(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = this.target
        when (this.type) {
            0 -> {
                val defaultValue = ReadyToSendAudioRecordView.defaultValue
                target as ReadyToSendAudioRecordView
                // With no onSendClicked callback set, the click does nothing.
                target.onSendClicked?.invoke()
            }
            1 -> {
                target as PrivacyPolicyEventMapping
                target.onConfirm?.invoke()
            }
            2 -> {
                target as FeedItemViewHolder
                target.listener.onRefresh()
            }
            3 -> {
                target as PostPhotoPreviewFragment
                val postPhotoPreviewViewModel = target.viewModel.value as PostPhotoPreviewViewModel
                postPhotoPreviewViewModel.selectedPhoto.update(null as Any?, ClearPhotoSelection)
            }
            4 -> {
                val defaultValue = AXEmojiImageView.m
                target as AXEmojiImageView
            }
            5 -> {
                target as BaseResizeCoverDialog
                val baseResizeCoverViewModelValue = target.viewModel as StatefulViewModel
                // The crop is taken from the zoom view during the click, before the save coroutine
                // is launched, so the bitmap reflects the zoom state at the moment of the click.
                val bitmap = ImageUtils.captureCrop(target.zoomView)
                baseResizeCoverViewModelValue.launchSafe(CoverSaveContinuation(baseResizeCoverViewModelValue, bitmap, null as Continuation<*>?))
            }
            6 -> {
                target as PostVideoPreviewFragment
                val postVideoPreviewViewModel = target.viewModel.value as PostVideoPreviewViewModel
                postVideoPreviewViewModel.videoEvents.update(null as Any?, VideoPreviewEvent)
            }
            7 -> {
                target as PostVideoScaleFragment
                val feedCallbackBasePlayer = target.player as FeedCallbackBase
                // Toggles playback from the player's current state: a playing player is paused,
                // anything else starts playing.
                if (feedCallbackBasePlayer.isPlaying()) {
                    feedCallbackBasePlayer.pause()
                } else {
                    feedCallbackBasePlayer.play()
                }
            }
            else -> {
                // Catches every type outside 0 to 7 and emits DefaultPublicationFilter on the host
                // view model's events.
                target as BaseSearchByTagFragment
                val storyViewModelValue = target.hostViewModel as TagSearchViewModel
                storyViewModelValue.emitScoped(storyViewModelValue.events, DefaultPublicationFilter)
            }
        }
    }
}
