/*
 * Wraps many unrelated zero-argument actions in one function-reference class: the integer kind
 * given at construction picks which action runs against the bound receiver. Kinds 0 to 5 serve the
 * other-user profile header; they reach the profile view model through a FragmentBinding and then
 * emit events or launch coroutines. Higher kinds act on dialog, feed, stories, flip creation,
 * content picker, publish preview and flip viewing receivers, mostly by emitting one fixed event
 * into a view model channel. Every branch returns Unit. Any kind outside 0 to 28 falls through to
 * the last branch.
 */
package app.profile.other

import androidx.lifecycle.viewModelScope
import app.common.binding.CameraPermission
import app.common.binding.PermissionGroup
import app.common.binding.PermissionManager
import app.common.binding.SwitchLambda
import app.concurrency.CommentBindHelper
import chat.dialogs.ComplaintDialogs
import app.dialogs.LastMessageSyncCoroutine
import app.feed3.FeedCurrentUserLoader
import app.feed3.FeedStoriesLoader
import app.flips.actions.CommentPosted
import app.flips.actions.CommentsCleared
import app.flips.actions.CommentsError
import app.flips.actions.CommentsLoaded
import app.flips.actions.FlipsViewingViewModel
import app.flips.creation.FlipsCreationReset
import app.flips.VideoSegment
import app.flips.picker.FilesRefreshed
import app.flips3.FlipsPublishError
import app.flips3.FlipsPublishSuccess
import app.flips3.NextToDescription
import app.flow.RetryCoordinator
import app.flows.FlipsEvent
import app.profile2.ProfileOtherBaseViewModel
import app.profile2.ProfileOtherDialogCheckCoroutine
import app.profile2.SubscribeStateCollector
import app.profile2.SyncValue
import app.profile2.UsernameRef
import app.profile2.UuidRef
import ui.navargs.FragmentBinding
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsViewModel
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlinx.coroutines.launch

/**
 * Bound function reference whose [invoke] target is selected by [kind].
 */
class OtherProfileActionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Any {
    /**
     * Each branch casts receiver to the type it expects, so kind and receiver must be chosen
     * together. A receiver of another type makes the cast throw ClassCastException before any
     * action runs.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = receiver as FragmentBinding
                val vm = fragment.fragment.getViewModel() as ProfileOtherViewModel
                // Wraps the viewed profile's uuid in UsernameRef and sends it through emitScoped
                // into the view model's events.
                vm.emitScoped(vm.events, UsernameRef(vm.getProfileUuid()))
                return Unit // openSubscribers
            }
            1 -> {
                val fragment = receiver as FragmentBinding
                val vm = fragment.fragment.getViewModel() as ProfileOtherViewModel
                // Follows the same path as kind 0, but the uuid is wrapped in UuidRef instead.
                vm.emitScoped(vm.events, UuidRef(vm.getProfileUuid()))
                return Unit // openSubscriptions
            }
            2 -> {
                val fragment = receiver as FragmentBinding
                val vm = fragment.fragment.getViewModel() as ProfileOtherViewModel
                // Starts SubscribeStateCollector through launchSafe, whereas kinds 3 and 5 start
                // their coroutines through launchSafeWithoutLoading.
                vm.launchSafe(SubscribeStateCollector(vm, null))
                return Unit // subscribeOrUnsubscribe
            }
            3 -> {
                val fragment = receiver as FragmentBinding
                val vm = fragment.fragment.getViewModel() as ProfileOtherViewModel
                vm.launchSafeWithoutLoading(SyncValue(vm, null))
                return Unit // showActions
            }
            4 -> {
                // Unlike the other profile kinds, this one reads the view model from the binding's
                // holder rather than its fragment. It only needs that view model as
                // ProfileOtherBaseViewModel.
                val fragment = receiver as FragmentBinding
                (fragment.holder.getViewModel() as ProfileOtherBaseViewModel).loadStoriesIfNeeded()
                return Unit // openStories
            }
            5 -> {
                val fragment = receiver as FragmentBinding
                val vm = fragment.fragment.getViewModel() as ProfileOtherViewModel
                vm.launchSafeWithoutLoading(ProfileOtherDialogCheckCoroutine(vm, null))
                return Unit // openChat
            }
            6 -> {
                val viewModel = receiver as DialogsViewModel
                // Starts LastMessageSyncCoroutine on the dialogs view model through
                // launchSafeWithoutLoading.
                viewModel.launchSafeWithoutLoading(LastMessageSyncCoroutine(viewModel, null))
                return Unit
            }
            7 -> {
                val coordinator = receiver as RetryCoordinator
                // Kind 7 sets the coordinator's flag to true; kinds 8 and 9 both set it to false.
                coordinator.flag.update(true)
                return Unit
            }
            8 -> {
                val coordinator = receiver as RetryCoordinator
                coordinator.flag.update(false)
                return Unit
            }
            9 -> {
                val coordinator = receiver as RetryCoordinator
                coordinator.flag.update(false)
                return Unit
            }
            10 -> {
                val viewModel = receiver as ComplaintDialogs
                // Kinds 10, 13 and 15 all do the same thing: call inflateAndBind on a
                // ComplaintDialogs receiver.
                viewModel.inflateAndBind()
                return Unit
            }
            11 -> {
                val viewModel = receiver as FeedViewModel
                viewModel.launchSafeWithoutLoading(FeedCurrentUserLoader(viewModel, null))
                return Unit
            }
            12 -> {
                val viewModel = receiver as FeedStoriesViewModel
                // This coroutine is launched straight in viewModelScope, not through
                // launchSafeWithoutLoading as kind 11 does.
                viewModel.viewModelScope.launch(block = FeedStoriesLoader(viewModel, null))
                return Unit
            }
            13 -> {
                val viewModel = receiver as ComplaintDialogs
                viewModel.inflateAndBind()
                return Unit
            }
            14 -> {
                val fragment = receiver as FeedStoriesFragment
                // The success text is taken from the fragment's resources and then shown through
                // CommentBindHelper. Kind 16 does the same for a Stories24hDialogFragment.
                val message = fragment.getString(R.string.abuse_complaint_success)
                CommentBindHelper.showMessage(fragment, message)
                return Unit
            }
            15 -> {
                val viewModel = receiver as ComplaintDialogs
                viewModel.inflateAndBind()
                return Unit
            }
            16 -> {
                val fragment = receiver as Stories24hDialogFragment
                val message = fragment.getString(R.string.abuse_complaint_success)
                CommentBindHelper.showMessage(fragment, message)
                return Unit
            }
            17 -> {
                val viewModel = receiver as CreateFlipsViewModel
                // Emits the fixed FlipsCreationReset event into the creation view model's
                // eventChannel.
                viewModel.emitScoped(viewModel.eventChannel, FlipsCreationReset)
                return Unit
            }
            18 -> {
                val viewModel = receiver as CreateFlipsViewModel
                // The segment's start and end are read from playbackPosition and videoDuration at
                // the moment of the call. Later changes to those values do not alter the event
                // already emitted.
                viewModel.emitScoped(
                    viewModel.eventChannel,
                    VideoSegment(
                        startMs = viewModel.playbackPosition.value,
                        endMs = viewModel.videoDuration.value,
                        video = viewModel.videoPath,
                    ),
                )
                return Unit
            }
            19 -> {
                val fragment = receiver as ChooseFlipsContentFragment
                val permissionManager: PermissionManager = fragment.bindingLazy.value
                // Camera is added to the permission groups before request is called, so the
                // request includes it. The SwitchLambda passed to request is bound to the same
                // fragment.
                permissionManager.permissionGroups.addAll(arrayOf<PermissionGroup>(CameraPermission))
                permissionManager.request(SwitchLambda(17, fragment))
                return Unit
            }
            20 -> {
                val viewModel = receiver as ChooseFlipsContentViewModel
                // Emits the fixed FilesRefreshed event into the picker view model's fileEvents.
                viewModel.emitScoped(viewModel.fileEvents, FilesRefreshed)
                return Unit
            }
            21 -> {
                val viewModel = receiver as FlipsPublishPreviewViewModel
                // Kinds 21 and 22 emit the publish success and publish error events into the same
                // events channel.
                viewModel.emitScoped(viewModel.events, FlipsPublishSuccess)
                return Unit
            }
            22 -> {
                val viewModel = receiver as FlipsPublishPreviewViewModel
                viewModel.emitScoped(viewModel.events, FlipsPublishError)
                return Unit
            }
            23 -> {
                val viewModel = receiver as FlipsPublishPreviewViewModel
                // The description step receives the trim bounds and video path from the navigation
                // arguments, plus whatever cover coverState holds at call time.
                viewModel.emitScoped(
                    viewModel.events,
                    NextToDescription(
                        startMs = viewModel.arguments.getStartMs(),
                        endMs = viewModel.arguments.getEndMs(),
                        videoPath = viewModel.arguments.getVideo(),
                        cover = viewModel.coverState.value,
                    ),
                )
                return Unit
            }
            // Here the receiver is itself the FlipsEvent, and its onAction runs.
            24 -> {
                (receiver as FlipsEvent).onAction()
                return Unit
            }
            25 -> {
                val viewModel = receiver as FlipsViewingViewModel
                // Kinds 25 to 28 each emit one fixed event into commentsEvents: loaded, posted,
                // error and cleared, in that order.
                viewModel.emitScoped(viewModel.commentsEvents, CommentsLoaded)
                return Unit
            }
            26 -> {
                val viewModel = receiver as FlipsViewingViewModel
                viewModel.emitScoped(viewModel.commentsEvents, CommentPosted)
                return Unit
            }
            27 -> {
                val viewModel = receiver as FlipsViewingViewModel
                viewModel.emitScoped(viewModel.commentsEvents, CommentsError)
                return Unit
            }
            28 -> {
                val viewModel = receiver as FlipsViewingViewModel
                viewModel.emitScoped(viewModel.commentsEvents, CommentsCleared)
                return Unit
            }
            else -> {
                // Every unmatched kind, negative ones included, ends here and reloads flips. A
                // receiver that is not a FlipsViewingViewModel makes the cast throw.
                val viewModel = receiver as FlipsViewingViewModel
                viewModel.loadFlips()
                return Unit
            }
        }
    }
}
