/*
 * Packs many unrelated one-argument callbacks into one function object, and the integer kind
 * chosen at construction decides which branch runs. Each branch casts the incoming argument and
 * the captured target to the types it needs. It then updates a view, pushes a value into a
 * view-model state, hands loaded data to a presenter, or computes a result. A handler therefore
 * only works with arguments and targets that match its kind; a mismatch fails with a
 * ClassCastException at the cast. Most branches return Unit, while kinds 4, 6, 7 and 17 return a
 * value for the caller to use.
 */
package actions

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.OverScroller
import android.widget.Toast
import androidx.core.content.FileProvider
import animation.FlingRunnable
import app.audio.AudioRecordInfo
import app.audio2.AudioPlayerController
import app.comments.actions2.CommentListWithArgs
import app.comments.adapter.BaseCommentHolder
import app.comments.model.FlingEndCallback
import app.comments.model.TouchPositionTracker
import app.comments.model.ZoomableImageView
import app.flow.LoadStateData
import app.flow.PublicationDaoImpl
import app.live.ui.FlipsEvent
import app.profile2.ProfileOtherBaseViewModel
import app.snapshot.DocumentItem
import app.ui.inflaters.SubcommentViewHolder
import app.upload.UploadAudioFile
import com.bumptech.glide.c_2
import com.torribex.live.R
import app.ui.binding.ComposerBinding
import com.torribex.live.databinding.RefreshableListBinding
import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment
import com.torribex.live.presentation.viewmodels.common.ValidationState
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.stories.OtherStoriesView
import geometry.TouchPoint
import gestures.AlertDialogBuilder
import graphics.AlphaPainter
import layout.ChildLayoutParams
import audiorecord.AudioRecordScreen
import util.Preconditions
import viewutil.ViewNames
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Every kind outside 0 to 18, including negative ones, falls through to the drawable branch at the
 * end.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    /**
     * Builds a handler that is always kind 5, so the target is the record screen whose playback
     * progress it updates.
     */
    constructor(screen: AudioRecordScreen) : this(5, screen)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val loadStates = o as LoadStateData
                // The refresh spinner is stopped only when the refresh load state is a
                // PublicationDaoImpl instance; any other state leaves the spinner untouched.
                if (loadStates.source.refresh is PublicationDaoImpl) {
                    val binding = target as RefreshableListBinding
                    binding.swipeRefresh.setRefreshing(false)
                }
                return Unit
            }

            1 -> {
                val it = o as Boolean
                val viewModel = target as ProfileViewModel
                viewModel.emitScoped(viewModel.blockState, it)
                return Unit
            }

            2 -> {
                val value = (o as Number).toFloat()
                val it = target as AudioPlayerController
                // The argument is a percentage of the track; for example, 50 on a duration of
                // 200000 gives 100000, and toInt then truncates any fraction.
                val newTime = (value / 100) * it.player.duration
                it.player.seekTo(newTime.toInt())
                return Unit
            }

            3 -> {
                val following = o as Boolean
                val viewModel = target as ProfileOtherBaseViewModel
                viewModel.emitScoped(viewModel.followState, following)
                return Unit
            }

            4 -> {
                val it = o as Map.Entry<*, *>
                val items = target as Collection<Any?>
                // Acts as a filter predicate, true when the name ViewNames.nameOf gives for the
                // entry's View value is in the captured collection.
                return items.contains(ViewNames.nameOf(it.value as View))
            }

            5 -> {
                val progress = (o as Number).toFloat()
                val playbackState = (target as AudioRecordScreen).playbackState
                playbackState.updateProgress(progress)
                return Unit
            }

            6 -> {
                val other = o as DocumentItem
                val uri = target as DocumentItem
                return other.isSame(uri)
            }

            7 -> {
                // Printing the collection itself as a placeholder stops a collection that contains
                // itself from recursing forever; a null element prints as "null" through Kotlin's
                // Any?.toString.
                return if (o === target) "(this Collection)" else o.toString()
            }

            8 -> {
                val it = o as Long
                val fragment = target as RegistrationAccountInfoFragment
                val fragmentViewModel = fragment.viewModel
                val selectedDate = Date(it)
                fragmentViewModel.emitScoped(fragmentViewModel.phoneState, selectedDate)
                val c = Calendar.getInstance(TimeZone.getDefault())
                val curTime = c.timeInMillis
                c.time = selectedDate
                // The difference is the age of the selected date in milliseconds, taken from the
                // current time in the default time zone.
                val diff = curTime - c.timeInMillis
                // 14 years of 365 days in milliseconds
                if (diff > 441504000000L) {
                    fragmentViewModel.emitScoped(fragmentViewModel.emailState, ValidationState.Done)
                } else {
                    fragmentViewModel.emitScoped(fragmentViewModel.emailState, ValidationState.Error)
                }
                // Re-checks the whole form only after both states above have been emitted, so it
                // sees the new values.
                fragment.viewModel.notifyIfValid()
                return Unit
            }

            9 -> {
                // Only the value 0 resets the attach-media mode to IDLE; every other value is
                // ignored.
                if ((o as Number).toInt() == 0) {
                    val inputView = target as LiveInputTextView
                    inputView.attachMediaMode.updateState(null, FlipsEvent.IDLE)
                }
                return Unit
            }

            10 -> {
                val it = o as AudioRecordInfo
                val fragment = target as AuthorizedBaseCommentsFragment
                val vm = fragment.chosenItemsState
                // The recorded file is handed to an upload task launched through the chosen-items
                // state, with null as its third argument.
                vm.launchSafe(UploadAudioFile(vm, it.audioFile, null))
                return Unit
            }

            11 -> {
                val items = o as List<*>
                val holder = target as SubcommentViewHolder
                holder.presenter.onCommentsLoaded(items)
                return Unit
            }

            12 -> {
                val it: ViewGroup.MarginLayoutParams = o as ChildLayoutParams
                // Uses the footer's height at the moment of the call; before layout a View reports
                // 0, which leaves no bottom margin.
                it.bottomMargin = (target as OtherStoriesView).binding.footer.height
                return Unit
            }

            13 -> {
                val posts = o as List<*>
                val fragment = target as BaseCommentHolder
                val creator = fragment.creator as CommentListWithArgs
                creator.onCommentsLoaded(posts)
                return Unit
            }

            14 -> {
                val it = o as Boolean
                val fragment = target as BasePhotoContentPickerFragment
                if (it) {
                    // When access is granted, a new URI is created, the picker is launched with
                    // it, and the same URI is kept in photoUri; when it is denied, only a long
                    // toast is shown.
                    val newPhotoUri = c_2.t(fragment.requireContext())
                    fragment.photoPickerLauncher.launch(newPhotoUri)
                    fragment.photoUri = newPhotoUri
                } else {
                    val permissionLabel = fragment.getString(R.string.requires_library_access)
                    Toast.makeText(fragment.requireContext(), permissionLabel, Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            15 -> {
                val it = o as Boolean
                val fragment = target as BasePhotoVideoPickerFragment
                if (it) {
                    val context = fragment.requireContext()
                    // The file gets an ".mp4" suffix, and its content URI comes from FileProvider
                    // under the app's authority string; this video URI is also stored in the
                    // photoUri field.
                    val videoUri = FileProvider.getUriForFile(context,
                            "com.torribex.live.provider", c_2.u(context, ".mp4"))
                    fragment.videoPickerLauncher.launch(videoUri)
                    fragment.photoUri = videoUri
                } else {
                    val permissionLabel = fragment.getString(R.string.requires_library_access)
                    Toast.makeText(fragment.requireContext(), permissionLabel, Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            16 -> {
                val it = (o as Number).toFloat()
                val painter = target as AlphaPainter
                (painter.paint as Paint).alpha = Preconditions.toAlpha(it)
                (painter.view as ZoomableImageView).invalidate()
                return Unit
            }

            17 -> {
                val event = o as MotionEvent
                // Both coordinates are packed into one value inside TouchPoint; the branch returns
                // true instead of Unit.
                val point = TouchPoint(Preconditions.packOffset(event.x, event.y))
                (target as TouchPositionTracker).touchPoint = point
                return true
            }

            18 -> {
                val gesture = target as AlertDialogBuilder
                val scroller = gesture.scroller as OverScroller
                // Runs only while a fling is still moving; a finished scroller means the end
                // callback is not called again.
                if (!scroller.isFinished) {
                    (gesture.view as ZoomableImageView).removeCallbacks(gesture.flingRunnable as FlingRunnable)
                    scroller.forceFinished(true)
                    (gesture.onFlingEnd as FlingEndCallback).invoke()
                }
                return Unit
            }

            else -> {
                // A null drawable changes nothing.
                val it = o as Drawable?
                if (it != null) {
                    // A wider-than-tall drawable, such as 1920x1080, gets FIT_CENTER; square or
                    // tall ones, such as 1080x1080, get CENTER_CROP.
                    if (it.intrinsicWidth > it.intrinsicHeight) {
                        val fragment = target as PostVideoDescriptionFragment
                        (fragment.binding as ComposerBinding).avatarImage.setScaleType(
                                ImageView.ScaleType.FIT_CENTER)
                    } else {
                        val fragment = target as PostVideoDescriptionFragment
                        (fragment.binding as ComposerBinding).avatarImage.setScaleType(
                                ImageView.ScaleType.CENTER_CROP)
                    }
                }
                return Unit
            }

        }
    }
}
