/*
 * Routes one boxed argument to one of many handlers chosen by kind. Each handler casts the bound
 * receiver and the argument to the types that kind was built for. The branches cover feed and
 * 24-hour stories screens, flips creation and description screens, verify-code timers, paged post
 * rows, posts list and player updates, and the crop image source choice. Kinds 0, 1, 19 and 20
 * return a value. Every other branch acts for its side effects and returns Unit.
 */
package app.feed.stories

import android.database.Cursor
import app.callbacks.ListCommitCallback
import app.common.binding.ItemArrayAdapter
import app.common.binding.SwitchLambda
import app.common.binding.loadImageFull
import app.common.tags.SharedTagStore
import app.common.ui.showMessage
import app.content.DispatchTask
import app.content.ItemSelectionListener
import app.coroutines.BasePostsViewModel
import app.coroutines.EmptyState
import app.coroutines.ErrorState
import app.coroutines.LoadPostsCoroutine
import app.coroutines.LoadState
import app.coroutines.LoadingState
import app.coroutines.PostsEffect
import app.data.dao.PostsPagingSource
import app.feed.post.VideoItemViewHolder
import app.feed.transform.FlowRequest
import app.feed.transform.UserSignal
import app.feed.transform.StartSignal
import app.feed.transform.StopSignal
import app.feed3.CloseStories
import app.feed3.FeedIntent
import app.feed3.FeedPageCoroutine
import app.feed3.StoryByUuid
import app.feed3.StoryMediaTarget
import app.flips.FlipsDestination
import app.flips.FlipsDone
import app.flips.ToFlipsPreviewArgs
import app.flips.VideoSegment
import app.flips2.FlipsCanceled
import app.flips2.FlipsContentItem
import app.flips2.FlipsOpenTab
import app.flips2.FlipsPreviewAction
import app.flips2.FlipsVideoSegment
import app.flips2.ToContentDescriptionDirections
import app.flips2.ToFlipsUploadDirections
import app.nav.profile.ToOtherProfileArgs
import app.nav.profile.ToProfileArgs
import app.navigation3.PostsListHandler
import app.player.SoundState
import app.publication2.PublicationItem
import app.state.ScreenErrorState
import app.state.ScreenState
import app.stories3.EvvoDorItem
import app.ui.binding.FragmentFlipsDescriptionBinding
import app.ui.binding.VideoContentPickerBinding
import app.upload.MediaUploadListener
import com.canhub.cropper.CropImageActivity
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.events.VideoEvent
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment
import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionFragment
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment
import com.torribex.live.presentation.fragments.likes.PeopleLikeFragment
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import flips.picker.PickerCancel
import flips.picker.PickerResult
import flips.picker.ToCreateFlipsDirections
import flips.picker.VideoSelectedEvent
import java.io.File
import kotlinx.coroutines.launch

/**
 * Bound function reference shared by many call sites; [kind] selects the referenced function.
 */
class CallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * No branch checks types first, so a kind paired with the wrong receiver or argument fails
     * with ClassCastException. Any kind without its own branch, 22 included, reaches the else
     * branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 arrives boxed, so it passes through Number before becoming the position
                // handed to getPublicationItem. Kind 1 repeats this exact lookup and returns the
                // same result.
                val intValue = (p1 as Number).toInt()
                return FeedFragment.getPublicationItem(receiver as FeedFragment, intValue)
            }
            1 -> {
                val intValue = (p1 as Number).toInt()
                return FeedFragment.getPublicationItem(receiver as FeedFragment, intValue)
            }
            2 -> {
                val intValue = (p1 as Number).toInt()
                val viewModel = receiver as FeedViewModel
                // The page load runs as a FeedPageCoroutine launched in the view model's
                // feedScope. invoke returns Unit at once without waiting for the load.
                viewModel.feedScope.launch { FeedPageCoroutine(viewModel, intValue)() }
                return Unit
            }
            3 -> {
                val link = p1 as String
                val ctx = (receiver as FeedStoriesFragment).requireContext()
                // The link goes in as both the TITLE and the TEXT intent extra, together with the
                // fragment context and a string resource id. Kind 6 does the same from the 24-hour
                // stories dialog.
                android.support.v4.media.session.g_2.F(
                    ctx,
                    2132017834,
                    arrayOf(
                        Pair("android.intent.extra.TITLE", link),
                        Pair("android.intent.extra.TEXT", link)
                    )
                )
                return Unit
            }
            4 -> {
                val effect = p1 as FeedIntent
                val fragment: SimpleBottomDialogFragment = receiver as FeedStoriesFragment
                // Only three FeedIntent subtypes act here. CloseStories closes the dialog,
                // StoryByUuid opens one user's stories and StoryMediaTarget opens a single media
                // item of a story. Any other intent is ignored.
                if (effect is CloseStories) {
                    fragment.closeDialog()
                } else if (effect is StoryByUuid) {
                    SimpleBottomDialogFragment.openDirections(fragment, ToUserStoriesDirections(effect.uuid))
                } else if (effect is StoryMediaTarget) {
                    SimpleBottomDialogFragment.openDirections(
                        fragment,
                        ToStoryMediaDirections(effect.uuid, effect.mediaUuid)
                    )
                }
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<EvvoDorItem>
                val fragment = receiver as FeedStoriesFragment
                fragment.getStoriesAdapter().submitList(list, ListCommitCallback(list, 14, fragment))
                return Unit
            }
            6 -> {
                val link = p1 as String
                val ctx = (receiver as Stories24hDialogFragment).requireContext()
                android.support.v4.media.session.g_2.F(
                    ctx,
                    2132017834,
                    arrayOf(
                        Pair("android.intent.extra.TITLE", link),
                        Pair("android.intent.extra.TEXT", link)
                    )
                )
                return Unit
            }
            7 -> {
                (receiver as Stories24hDialogFragment).handleNavigation(p1 as StoriesNavigationEvent)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<EvvoDorItem>
                val fragment = receiver as Stories24hDialogFragment
                fragment.storyAdapter.value.submitList(list)
                // Open the first day that still has an unseen story, or the first one
                var position = 0
                // Example: days [all seen, one unseen, one unseen] give position 1, the first
                // match. If every story in every day is seen, or the list is empty, position stays
                // 0.
                for ((index, item) in list.withIndex()) {
                    if (item.userStories().stories.any { !it.isSeen }) {
                        position = index
                        break
                    }
                }
                // Passing false moves straight to the chosen page without a smooth scroll.
                fragment.getStoriesPager().setCurrentItem(position, false)
                return Unit
            }
            9 -> {
                val active = p1 as Boolean
                val fragment = receiver as Stories24hDialogFragment
                // The boolean only chooses which of two string resources is shown as the message.
                val text = fragment.getString(if (active) 2132017812 else 2132017811)
                showMessage(fragment, text)
                return Unit
            }
            10 -> {
                val destination = p1 as FlipsDestination
                val fragment = receiver as CreateFlipsFragment
                // showLoading(true) runs before the destination is checked, so it happens for
                // FlipsDone, for VideoSegment and for any other destination type.
                fragment.showLoading(true)
                if (destination is FlipsDone) {
                    fragment.navigateBack()
                } else if (destination is VideoSegment) {
                    // A VideoSegment carries its start and end in milliseconds plus the file path,
                    // all forwarded unchanged to the preview arguments.
                    fragment.navigate(
                        ToFlipsPreviewArgs(destination.startMs, destination.endMs, destination.filePath)
                    )
                }
                return Unit
            }
            11 -> {
                val action = p1 as FlipsPreviewAction
                val fragment = receiver as FlipsDescriptionFragment
                // Cancel first sends VideoEvent.Canceled through the video events view model and
                // only then navigates back. FlipsOpenTab needs the host activity to be a
                // GeneralActivity, since it is cast without a check. Action types other than the
                // four listed do nothing.
                if (action is FlipsCanceled) {
                    fragment.getVideoEventsViewModel().sendEvent(VideoEvent.Canceled)
                    fragment.navigateBack()
                } else if (action is FlipsOpenTab) {
                    (fragment.requireActivity() as GeneralActivity).openDestination(2131361806)
                } else if (action is FlipsContentItem) {
                    fragment.navigate(ToContentDescriptionDirections(action.description))
                } else if (action is FlipsVideoSegment) {
                    fragment.navigate(ToFlipsUploadDirections(action.startMs, action.endMs, action.filePath))
                }
                return Unit
            }
            12 -> {
                val imageUrl = p1 as String
                // viewBinding!! throws NullPointerException if the fragment's binding is null when
                // the image URL arrives.
                val binding = (receiver as FlipsDescriptionFragment).viewBinding!!
                val avatar = (binding as FragmentFlipsDescriptionBinding).avatarImage
                loadImageFull(
                    avatar,
                    imageUrl,
                    true,
                    2131231216,
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    SwitchLambda(16, avatar)
                )
                return Unit
            }
            13 -> {
                val result = p1 as PickerResult
                val fragment = receiver as ChooseFlipsContentFragment
                // PickerCancel dismisses the picker, and VideoSelectedEvent opens flips creation
                // with the chosen video URI. Other results do nothing.
                if (result is PickerCancel) {
                    fragment.dismissScreen()
                } else if (result is VideoSelectedEvent) {
                    SimpleBottomDialogFragment.openDirections(fragment, ToCreateFlipsDirections(result.videoUri))
                }
                return Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<String>
                val fragment = receiver as ChooseFlipsContentFragment
                val ctx = fragment.requireContext()
                // A new adapter is built from each emitted list and replaces the spinner's
                // previous one. The selection listener is set again each time.
                val adapter = ItemArrayAdapter(ctx, list)
                val binding = fragment.viewBinding!!
                val spinner = (binding as VideoContentPickerBinding).contentSpinner
                spinner.setAdapter(adapter)
                spinner.setOnItemSelectedListener(ItemSelectionListener(1, fragment))
                return Unit
            }
            15 -> {
                // The timer value comes boxed, so Number converts it to Long before it is emitted
                // into timerFlow. Kinds 15 to 18 share this step: 15 and 16 use the recovery view
                // model, and 17 and 18 use the registration one.
                val value = (p1 as Number).toLong()
                val c = receiver as RecoveryVerifyCodeViewModel
                c.emitScoped(c.timerFlow, value)
                return Unit
            }
            16 -> {
                val value = (p1 as Number).toLong()
                val c = receiver as RecoveryVerifyCodeViewModel
                c.emitScoped(c.timerFlow, value)
                return Unit
            }
            17 -> {
                val value = (p1 as Number).toLong()
                val c = receiver as RegistrationVerifyCodeViewModel
                c.emitScoped(c.timerFlow, value)
                return Unit
            }
            18 -> {
                val value = (p1 as Number).toLong()
                val c = receiver as RegistrationVerifyCodeViewModel
                c.emitScoped(c.timerFlow, value)
                return Unit
            }
            19 -> {
                // Kinds 19 and 20 both turn the cursor into the paging source's rows and return
                // them.
                return (receiver as PostsPagingSource).convertRows(p1 as Cursor)
            }
            20 -> {
                return (receiver as PostsPagingSource).convertRows(p1 as Cursor)
            }
            21 -> {
                (receiver as MediaUploadListener).setLoading(p1 as Boolean)
                return Unit
            }
            23 -> {
                val s = p1 as LoadState
                val f = receiver as BaseAuthrizedPostsFragment
                // Each of the three load states maps to its own string resource, which is then
                // shown in a snackbar.
                val key = when (s) {
                    LoadingState -> 2132017771
                    EmptyState -> 2132017773
                    ErrorState -> 2132017774
                }
                f.showSnackbar(f.getString(key))
                return Unit
            }
            24 -> {
                (receiver as BasePostsFragment).onPostSelected(p1 as PostsEffect)
                return Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val l = p1 as List<PublicationItem>
                val fragment = receiver as BasePostsFragment
                fragment.getPostsAdapter().submitList(l)
                val view = fragment.getRecyclerView()
                val handler = PostsListHandler(fragment, 0)
                val ref = kotlin.jvm.internal.s_2()
                // View.post queues the task on the UI thread, so it runs after this callback
                // returns and after the list has been submitted to the adapter.
                view.post(DispatchTask(view, ref, handler))
                return Unit
            }
            26 -> {
                val state = p1 as SoundState
                val fragment = receiver as BasePostsFragment
                (fragment.player.value as androidx.media3.exoplayer.ExoPlayer).volume = state.volume
                val adapter = fragment.getPostsAdapter()
                // The state is stored on the adapter and also pushed to every holder attached
                // right now. The loop expects each attached holder to be a VideoItemViewHolder.
                adapter.soundState = state
                for (holder in adapter.attachedHolders) {
                    (holder as VideoItemViewHolder).applySoundState(state)
                }
                return Unit
            }
            27 -> {
                val state = p1 as ScreenState
                val fragment = receiver as BasePostsFragment
                // 8 and 0 are View.GONE and View.VISIBLE, so the progress view shows only while
                // the state reports loading.
                fragment.getProgressView().setVisibility(if (!state.isLoading()) 8 else 0)
                // An error state goes through the visibility step first, and only then is its
                // error shown.
                if (state is ScreenErrorState) {
                    fragment.showError(state.error)
                }
                val view = fragment.getRecyclerView()
                val loading = state.isLoading()
                val tags = SharedTagStore.tags
                // The recycler view gets a new marker object under this tag id while loading and
                // null otherwise. The tag is therefore non-null exactly while the state reports
                // loading.
                view.setTag(2131363323, if (loading) Any() else null)
                return Unit
            }
            28 -> {
                val page = (p1 as Number).toInt()
                val viewModel = receiver as BasePostsViewModel
                // As in kind 2, the page load is launched in a scope of the view model, here
                // postsScope, and the call returns without waiting.
                viewModel.postsScope.launch { LoadPostsCoroutine(viewModel, page)() }
                return Unit
            }
            else -> {
                val source = p1 as b3.p_2
                val i = receiver as CropImageActivity
                val activityCode = CropImageActivity.I_3
                val ordinal = source.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        i.G_3.a("image/*")
                    }
                } else {
                    // The temporary PNG is created in the activity's cache directory and is marked
                    // for deletion when the process's JVM exits.
                    val photoFile = File.createTempFile(
                        "tmp_image_file",
                        ".png",
                        i.cacheDir
                    )

                    photoFile.createNewFile()
                    photoFile.deleteOnExit()
                    val cameraUri = V3.d_2.t(i, photoFile)
                    i.F = cameraUri

                    i.H.a(cameraUri)
                }

                return Unit
            }
        }
    }
}
