/*
 * Packs several no-argument click actions into one Function0, chosen by id and run against a
 * receiver held as Any. Each id casts the receiver to the single type it expects, so an id paired
 * with another kind of receiver throws ClassCastException only when invoked. Ids 1 to 8 send an
 * event into a view model flow, id 0 shows a toast on a story fragment, and any other id shows the
 * receiver as an AlertDialog.
 */
package app.navigation6

import android.app.AlertDialog
import postvideo.AddFriendsViewModel
import app.events.ContentShared
import app.events.CoverCancelled
import postvideo.CoverUrlEvent
import app.events.FriendsRequested
import app.events.ScaleFill
import app.events.ScaleFit
import app.events.VideoScaleDone
import app.concurrency.CommentBindHelper
import app.model.pair.LinkContentSaved
import com.torribex.live.R
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel
import com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel

/**
 * Neither receiver nor id is checked when the action is built; both are used only at invoke time.
 */
class DialogAction(private val receiver: Any, private val id: Int) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> {
                val singleEvvoDorFragment = receiver as SingleEvvoDorFragment
                // getString resolves through the fragment, so the fragment must still be attached
                // when the action runs.
                val string = singleEvvoDorFragment.getString(R.string.island_share_failed)
                CommentBindHelper.showToast(singleEvvoDorFragment, string)
            }
            1 -> {
                val chooseVideoCoverViewModel = receiver as ChooseVideoCoverViewModel
                val videoSource = chooseVideoCoverViewModel.videoSource
                // With no video source chosen yet, the click does nothing.
                if (videoSource != null) {
                    chooseVideoCoverViewModel.emitScoped(chooseVideoCoverViewModel.coverFrames, CoverUrlEvent(videoSource.path))
                }
            }
            2 -> {
                val chooseVideoCoverViewModel = receiver as ChooseVideoCoverViewModel
                chooseVideoCoverViewModel.emitScoped(chooseVideoCoverViewModel.coverFrames, CoverCancelled)
            }
            3 -> {
                val addFriendsViewModel = receiver as AddFriendsViewModel
                // Ids 3 and 4 both go to the same events flow and differ only in the event sent.
                addFriendsViewModel.sendSafe(
                           addFriendsViewModel.events,
                           FriendsRequested
                         )
            }
            4 -> {
                val addFriendsViewModel = receiver as AddFriendsViewModel
                // The description is read at click time, so the event carries its current value
                // rather than the one present when the action was made.
                val contentDescription: ContentDescription = addFriendsViewModel.contentDescription
                addFriendsViewModel.sendSafe(
                           addFriendsViewModel.events,
                           ContentShared(contentDescription)
                         )
            }
            5 -> {
                val postVideoScaleViewModel = receiver as PostVideoScaleViewModel
                postVideoScaleViewModel.sendSafe(postVideoScaleViewModel.events, ScaleFit)
            }
            6 -> {
                val postVideoScaleViewModel = receiver as PostVideoScaleViewModel
                postVideoScaleViewModel.sendSafe(postVideoScaleViewModel.events, ScaleFill)
            }
            7 -> {
                val postVideoScaleViewModel = receiver as PostVideoScaleViewModel
                // The video and scale state are both read when clicked, so the event reflects the
                // latest choice.
                val video: String = postVideoScaleViewModel.videoSource.video
                // A null scale state yields a null fit mode, while a non-null value that is not a
                // String throws ClassCastException.
                val fitMode = postVideoScaleViewModel.scaleState.value as String?
                postVideoScaleViewModel.sendSafe(
                           postVideoScaleViewModel.events,
                           VideoScaleDone(video, fitMode)
                         )
            }
            8 -> {
                val updateLinkContentViewModel = receiver as UpdateLinkContentViewModel
                updateLinkContentViewModel.sendSafe(updateLinkContentViewModel.events, LinkContentSaved)
            }
            else -> {
                (receiver as AlertDialog).show()
            }
        }
    }
}
