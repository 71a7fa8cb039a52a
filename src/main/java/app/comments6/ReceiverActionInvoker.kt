/*
 * Acts as a zero-argument callable bound to a receiver object, running one action on that receiver
 * and returning Unit. The constructor arguments other than kind go unchanged to
 * FunctionReferenceImpl, which supplies receiver. The fixed kind value picks the branch, and each
 * branch casts receiver to the type that branch expects. A kind paired with a receiver of another
 * type therefore throws ClassCastException when invoked, not when constructed. Several branches
 * only launch a coroutine or emit a value, so their real effect happens after invoke returns.
 */
package app.comments6

import androidx.lifecycle.viewModelScope
import app.collect.DefaultHolder
import app.collect.EditPostBase
import app.common.binding.AppPermission
import app.common.binding.CameraPermission
import app.common.binding.hide
import app.concurrency.CommentBindHelper
import app.cover.CoverPostClick
import app.cover.StatefulViewModel
import app.feed.stories.FeedFragmentHolder
import app.feed3.FeedRefreshCoroutine
import app.feed4.PostsRemoteMediator
import app.media4.AddContentAction
import app.media4.BaseMediaViewModel
import app.media4.SelectedUrisCollector
import app.media4.SelectionResetEmitter
import app.media4.VideoMediaViewModel
import app.upload.PostCommentsViewModel
import chat.dialogs.ComplaintDialogs
import lanbenia.DescriptionBackEvent
import lanbenia.DescriptionResultEvent
import lanbenia.PhotoDescriptionArgsViewModel
import lanbenia.ScaleBackEvent
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.viewmodels.common.ContentScale
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import com.torribex.live.presentation.viewmodels.content.AddContentViewModel
import com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import com.torribex.live.presentation.views.LivesTagPickerView
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import transform.ContentAlignment
import transform.ContentTransform

/**
 * kind is read on every invoke; the other six parameters only set up the function reference,
 * including the receiver that the branches cast.
 */
class ReceiverActionInvoker(
    arity: Int,
    get: Any,
    jClass: Class<*>,
    name: String,
    signature: String,
    numberProperty: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, get, jClass, name, signature, numberProperty), () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (receiver as ComplaintDialogs).dismiss()
                Unit
            }

            // Four kinds share this branch, so any of them reloads a PostCommentsViewModel the
            // same way.
            1, 2, 3, 4 -> {
                (receiver as PostCommentsViewModel).reload()
                Unit
            }

            5 -> {
                (receiver as StatisticPostFragment).reloadStatistics()
                Unit
            }

            6 -> {
                (receiver as PostsRemoteMediator).retry()
                Unit
            }

            7 -> {
                val viewModel = receiver as AddContentViewModel
                // Kinds 7 to 10 differ only in which AddContentAction constant is sent over
                // actionChannel; the view model decides what each constant does.
                viewModel.sendSafe(viewModel.actionChannel, AddContentAction.CLOSE)
                Unit
            }

            8 -> {
                val viewModel = receiver as AddContentViewModel
                viewModel.sendSafe(viewModel.actionChannel, AddContentAction.CREATE_POST)
                Unit
            }

            9 -> {
                val viewModel = receiver as AddContentViewModel
                viewModel.sendSafe(viewModel.actionChannel, AddContentAction.CREATE_STORY)
                Unit
            }

            10 -> {
                val viewModel = receiver as AddContentViewModel
                viewModel.sendSafe(viewModel.actionChannel, AddContentAction.CREATE_FLIPS)
                Unit
            }

            11 -> {
                val baseViewModel = receiver as BaseMediaViewModel
                // The coroutine runs in viewModelScope, so it is cancelled with the view model and
                // invoke returns without waiting for it.
                baseViewModel.viewModelScope.launch(block = SelectionResetEmitter(baseViewModel, null))
                Unit
            }

            12 -> {
                val baseViewModel = receiver as BaseMediaViewModel
                baseViewModel.viewModelScope.launch(block = SelectedUrisCollector(baseViewModel, null))
                Unit
            }

            13 -> {
                val baseViewModel = receiver as VideoMediaViewModel
                // Kinds 13 and 14 repeat kinds 11 and 12 but cast to VideoMediaViewModel, so they
                // need a receiver of that type.
                baseViewModel.viewModelScope.launch(block = SelectionResetEmitter(baseViewModel, null))
                Unit
            }

            14 -> {
                val baseViewModel = receiver as VideoMediaViewModel
                baseViewModel.viewModelScope.launch(block = SelectedUrisCollector(baseViewModel, null))
                Unit
            }

            15 -> {
                // This local name hides the receiver property for the rest of the branch, so the
                // permission callback uses the cast fragment.
                val receiver = receiver as BasePhotoVideoPickerFragment
                val permissionManager = receiver.headerAdapterLazy.value
                val permissions = arrayOf<AppPermission>(CameraPermission)
                // The camera permission is added to the header adapter's groups before request, so
                // this request includes it.
                permissionManager.permissionGroups.addAll(permissions)
                permissionManager.request { granted ->
                    if (granted) receiver.openCamera()
                }
                Unit
            }

            16 -> {
                (receiver as StatisticStoryFragment).reloadStatistics()
                Unit
            }

            17 -> {
                (receiver as EditPostBase).publish()
                Unit
            }

            18 -> {
                hide(receiver as LivesTagPickerView)
                Unit
            }

            19 -> {
                val receiver = receiver as SearchFriendsViewModel
                // DefaultHolder is the value sent on the events channel; it carries no data from
                // this call.
                receiver.sendSafe(receiver.events, DefaultHolder)
                Unit
            }

            20 -> {
                val viewModel = (receiver as FeedFragmentHolder).feedFragment.viewModel
                // The refresh targets the view model of the holder's nested feedFragment and runs
                // in that view model's scope.
                viewModel.viewModelScope.launch(block = FeedRefreshCoroutine(viewModel, null))
                Unit
            }

            21 -> {
                val descriptionViewModel = receiver as PhotoDescriptionArgsViewModel
                descriptionViewModel.emitScoped(descriptionViewModel.events, DescriptionBackEvent)
                Unit
            }

            22 -> {
                val descriptionViewModel = receiver as PhotoDescriptionArgsViewModel
                descriptionViewModel.emitScoped(
                    descriptionViewModel.events,
                    DescriptionResultEvent(descriptionViewModel.args.content)
                )
                Unit
            }

            23 -> {
                (receiver as PostPhotoScaleViewModel).back()
                Unit
            }

            24 -> {
                (receiver as PostPhotoScaleViewModel).scale()
                Unit
            }

            25 -> {
                (receiver as PostPhotoScaleViewModel).delete()
                Unit
            }

            26 -> {
                val coverViewModel = receiver as StatefulViewModel<*>
                // CoverPostClick is emitted into the view model's own stateFlow through
                // emitScoped, not into a separate events stream.
                coverViewModel.emitScoped(coverViewModel.stateFlow, CoverPostClick)
                Unit
            }

            27 -> {
                (receiver as ComplaintDialogs).dismiss()
                Unit
            }

            28 -> {
                (receiver as BaseSingleStoryFragment).closeStory()
                Unit
            }

            else -> {
                // Kind 29, any larger kind and any negative kind reach this branch, so each of
                // them requires a SingleMediaStoryFragment receiver.
                val receiver = receiver as SingleMediaStoryFragment
                val message = receiver.getString(2132017638)
                // The message text comes from a string resource looked up through the fragment and
                // is shown with that fragment as context.
                CommentBindHelper.showMessage(receiver, message)
                Unit
            }
        }
    }

}
