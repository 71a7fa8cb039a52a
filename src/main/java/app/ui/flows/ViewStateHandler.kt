/*
 * Turns each value collected from a flow into a UI update, picking one of twenty-one branches by
 * the caseIndex fixed at construction. Every branch casts the incoming value to the type it
 * expects and casts a to the fragment, view, adapter, controller or view model it updates, so a
 * mismatched index throws ClassCastException on the first emission. Because the class is itself a
 * suspend (Any?) -> Unit, an instance can be passed straight to collectLatest, as the screen-state
 * collector does with index 0. Branches 0 to 2 share one pattern: errors show a message, loading
 * shows the progress dialog and an empty state dismisses it.
 */
package app.ui.flows

import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.stories.FeedStory
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.content.post.resize_cover.BaseResizeCoverDialog
import com.torribex.live.presentation.fragments.content.post.video.PostVideoPreviewFragment
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import com.torribex.live.presentation.fragments.start_screen.StartScreenFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.layout_managers.CenterZoomLayoutManager
import cover.CoverCancelled
import app.cover.CoverDone
import cover.CoverEvent
import app.ui.binding.ContentItemBinding
import app.ui.binding.FragmentStartScreenBinding
import app.ui.binding.StatisticPostBinding
import app.ui.binding.StatisticStoryBinding
import extensions.applyViewedState
import extensions.hide
import extensions.loadThumbnail
import extensions.show
import app.stories6.FeedStoryUserUiItem
import flips.StartScreenSimpleFlipUiItem
import input.AnswerSelected
import input.AnswerState
import input.MediaLoaded
import input.MediaState
import kotlin.jvm.internal.a_2
import app.ui.delegates.CommentClickListener
import poststats.PostStatistics
import sharecontent.ShareContentEvent
import app.startscreen.FlipsArgWrapper
import app.startscreen.ToDetailedFlipsArgs
import app.statistics.story.StatisticStoryAdapter
import app.comment.holder.StoriesFeedController
import storystats.StoryStatistics
import belderel.StoryViewersAdapter
import app.user.UserSession
import postvideo.VideoPreviewEvent
import app.stories2.EmptyState
import viewstate.ErrorState
import app.stories2.LoadingState
import app.stories2.ViewState

/**
 * Only caseIndex is kept by this class; the other four constructor arguments are handed unchanged
 * to a_2.
 */
class ViewStateHandler(
    receiver: Any,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    val caseIndex: Int,

) : a_2(receiver, ownerClass, name, signature), suspend (Any?) -> Unit {

    /**
     * Covers the unchecked casts to generic List types in several branches; list element types are
     * not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p0: Any?) {
        // The when has an else arm, so every Int picks a branch: 0 to 19 map to their own case and
        // any other value, negative ones included, reaches the else branch.
        when (caseIndex) {
            0 -> {
                val viewState = p0 as ViewState
                val fragment = a as BaseBottomDialogFragment
                // ViewState subtypes other than these three leave the dialog as it is, and the
                // error path does not touch the progress dialog.
                if (viewState is ErrorState) {
                    fragment.showErrorMessage(viewState.error.message)
                } else if (viewState is LoadingState) {
                    fragment.progressDialog.show()
                } else if (viewState is EmptyState) {
                    fragment.progressDialog.dismiss()
                }
                Unit
            }
            1 -> {
                val viewState = p0 as ViewState
                val fragment = a as BaseDialogFragment
                if (viewState is ErrorState) {
                    val message = viewState.error.message
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // when an error arrives; the message is then set on the builder from y4.b_2.
                    val builder = y4.b_2(fragment.requireContext())
                    builder.b()
                    builder.a.f = message
                    builder.a()
                } else if (viewState is LoadingState) {
                    fragment.progressDialog.show()
                } else if (viewState is EmptyState) {
                    fragment.progressDialog.dismiss()
                }
                Unit
            }
            2 -> {
                val viewState = p0 as ViewState
                val fragment = a as BaseFragment
                if (viewState is ErrorState) {
                    // Same three-way split as the two branches above, for plain fragments through
                    // showError.
                    fragment.showError(viewState.error.message)
                } else if (viewState is LoadingState) {
                    fragment.progressDialog.show()
                } else if (viewState is EmptyState) {
                    fragment.progressDialog.dismiss()
                }
                Unit
            }
            3 -> {
                val state = p0 as AnswerState
                val binding = (a as LiveInputTextView).binding
                // The container is shown only for AnswerSelected, while the name falls back to an
                // empty string when answer is null, so a cleared answer blanks the text.
                binding.answerContainer.isVisible = state is AnswerSelected
                binding.answerName.text = state.answer?.name ?: ""
                Unit
            }
            4 -> {
                val state = p0 as MediaState
                val inputView = a as LiveInputTextView
                val mediaContainer = inputView.binding.mediaContainer
                // Shown only for MediaLoaded with at least one item; MediaLoaded with an empty or
                // null list stays hidden.
                mediaContainer.isVisible = state is MediaLoaded && !state.items.isNullOrEmpty()
                // The adapter always receives a list, empty when items is null, so earlier media
                // is cleared rather than kept.
                inputView.mediaAdapter.submitList(state.items ?: emptyList())
                Unit
            }
            5 -> {
                val viewState = p0 as ShareContentEvent
                val fragment = a as BaseShareContentFragment
                // The cast above already fixes the type, so every event received here closes the
                // screen.
                if (viewState is ShareContentEvent) {
                    fragment.closeScreen()
                }
                Unit
            }
            6 -> {
                // Three flips is the threshold between the centred, padded layout and the compact
                // one used below.
                val flips = p0 as List<Nothing>
                val fragment = a as StartScreenFragment
                (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsTitle.isVisible = flips.isNotEmpty()
                (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsIndicator.isVisible = flips.isNotEmpty()
                (fragment.viewBinding!! as FragmentStartScreenBinding).emptyPlaceholder.isVisible = flips.isEmpty()
                // Wrap the list width while there are too few items to scroll
                val listWidth = if (flips.size < 3) -2 else -1
                (fragment.viewBinding!! as FragmentStartScreenBinding).motionLayout.getConstraintSet(2131362929)?.let { constraintSet ->
                    constraintSet.getConstraint(2131362797).layout.mWidth = listWidth
                    (fragment.viewBinding!! as FragmentStartScreenBinding).motionLayout.updateState(2131362929, constraintSet)
                }
                (fragment.viewBinding!! as FragmentStartScreenBinding).motionLayout.getConstraintSet(2131362260)?.let { constraintSet ->
                    constraintSet.getConstraint(2131362797).layout.mWidth = listWidth
                    (fragment.viewBinding!! as FragmentStartScreenBinding).motionLayout.updateState(2131362260, constraintSet)
                }
                // A safe cast: with any other layout manager the compact flag is simply not set.
                val manager = (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsList.layoutManager as? CenterZoomLayoutManager
                manager?.isCompact = flips.size < 3
                if (flips.size >= 3) {
                    val root = (fragment.viewBinding!! as FragmentStartScreenBinding).root
                    // The sizes depend on the root width, so they are computed in doOnLayout,
                    // which runs at once if the view is already laid out and otherwise after its
                    // next layout.
                    root.doOnLayout { view ->
                        fragment.popularItemWidth = view.width / 5
                        // The padding centres one item: with a 1080 px root the item width is 216
                        // and the padding is 540 - 108 = 432 on each side.
                        val padding = view.width / 2 - fragment.popularItemWidth / 2
                        val list = (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsList
                        list.setPadding(padding, list.paddingTop, padding, list.paddingBottom)
                        // The list is submitted only after popularItemWidth is set, then scrolled
                        // to the middle item, index 3 for seven flips.
                        fragment.popularFlipsAdapter.submitList(flips)
                        (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsList.scrollToPosition(flips.size / 2)
                    }
                } else {
                    // With fewer than three flips the width comes from a dimension resource,
                    // horizontal padding is cleared and the list is submitted without waiting for
                    // layout.
                    fragment.popularItemWidth = fragment.requireContext().resources.getDimensionPixelSize(2131166142)
                    val list = (fragment.viewBinding!! as FragmentStartScreenBinding).popularFlipsList
                    list.setPadding(0, list.paddingTop, 0, list.paddingBottom)
                    fragment.popularFlipsAdapter.submitList(flips)
                }
                Unit
            }
            7 -> {
                val flips = p0 as List<StartScreenSimpleFlipUiItem>
                val fragment = a as StartScreenFragment
                val latestList = (fragment.viewBinding!! as FragmentStartScreenBinding).latestFlipsList
                latestList.doOnLayout { view ->
                    fragment.latestItemHeight = (view.height * 0.8).toInt()
                    fragment.latestFlipsAdapter.submitList(flips)
                    // For a non-empty list the middle flip is scrolled to and its id becomes the
                    // cover's transitionName, which branch 8 later uses for the shared element; an
                    // empty list instead marks the activity's uiState ready.
                    if (flips.isNotEmpty()) {
                        (fragment.viewBinding!! as FragmentStartScreenBinding).latestFlipsList.scrollToPosition(flips.size / 2)
                        (fragment.viewBinding!! as FragmentStartScreenBinding).latestFlipCover.transitionName = flips[flips.size / 2].id
                    } else {
                        (fragment.requireActivity() as GeneralActivity).uiState.isReady = true
                    }
                }
                Unit
            }
            8 -> {
                val wrapper = p0 as FlipsArgWrapper?
                val fragment = a as StartScreenFragment
                // A null wrapper means no navigation; otherwise the header and cover are passed as
                // shared elements under their current transition names.
                if (wrapper != null) {
                    val header = (fragment.viewBinding!! as FragmentStartScreenBinding).headerView
                    val headerName = header.transitionName
                    val cover = (fragment.viewBinding!! as FragmentStartScreenBinding).latestFlipCover
                    val coverName = cover.transitionName
                    val extras = FragmentNavigatorExtras(header to headerName, cover to coverName)
                    val flipsArg = wrapper.flipsArg
                    fragment.navigate(ToDetailedFlipsArgs(flipsArg.uuid, flipsArg, flipsArg.userUUID), extras)
                }
                Unit
            }
            9 -> {
                val summary = p0 as PostStatistics
                // viewBinding!! throws NullPointerException if the binding is null when a value
                // arrives.
                val binding = (a as StatisticPostFragment).viewBinding!! as StatisticPostBinding
                binding.sharesStat.setValue(summary.shares)
                binding.savesStat.setValue(summary.saves)
                binding.commentsStat.setValue(summary.comments)
                binding.viewsStat.setValue(summary.views)
                binding.reachStat.setValue(summary.reach)
                binding.likesStat.setValue(summary.likes)
                Unit
            }
            10 -> {
                val links = p0 as List<Nothing>
                (a as StatisticPostFragment).linksAdapter.submitList(links)
                Unit
            }
            11 -> {
                val metrics = p0 as StoryStatistics
                // Story statistics read dialogBinding rather than viewBinding, and throw
                // NullPointerException if it is null.
                val binding = (a as StatisticStoryFragment).dialogBinding!! as StatisticStoryBinding
                binding.viewsStat.setValue(metrics.views)
                binding.reachStat.setValue(metrics.reach)
                binding.likesStat.setValue(metrics.likes)
                binding.repliesStat.setValue(metrics.replies)
                binding.sharesStat.setValue(metrics.shares)
                binding.exitsStat.setValue(metrics.exits)
                Unit
            }
            12 -> {
                // Here a is cast to the adapter itself rather than to a fragment, so the list is
                // submitted directly.
                val links = p0 as List<Nothing>
                (a as StatisticStoryAdapter).submitList(links)
                Unit
            }
            13 -> {
                val states = p0 as List<Nothing>
                (a as StoryViewersAdapter).submitList(states)
                Unit
            }
            14 -> {
                // Each FeedStory is wrapped in a FeedStoryUserUiItem, keeping the order, before
                // being submitted through storiesAdapter.value.
                val feedStories = p0 as List<FeedStory>
                (a as StoriesFeedController).storiesAdapter.value.submitList(feedStories.map { FeedStoryUserUiItem(it) })
                Unit
            }
            15 -> {
                val viewState = p0 as UserSession?
                val controller = a as StoriesFeedController
                val binding = controller.binding as ContentItemBinding
                val mediaAdapter = controller.mediaAdapter
                when (viewState) {
                    // With no session the content is hidden, media cleared and both click
                    // listeners removed, so a tap cannot act on the previous user.
                    null -> {
                        binding.contentContainer.hide()
                        mediaAdapter.value.submitItems(emptyList())
                        binding.avatarContainer.setOnClickListener(null)
                        binding.userName.setOnClickListener(null)
                    }
                    else -> {
                        binding.avatar.loadThumbnail(viewState.avatarUrl, 2131231133, 2)
                        binding.avatar.applyViewedState(viewState.isViewed)
                        binding.userName.text = viewState.name
                        binding.badge.isVisible = viewState.showBadge
                        binding.contentContainer.show()
                        mediaAdapter.value.submitItems(viewState.media)
                        // One listener built with the current session serves both the avatar
                        // container and the name, so both taps act on the same session.
                        val clickListener = CommentClickListener(controller, 3, viewState)
                        binding.avatarContainer.setOnClickListener(clickListener)
                        binding.userName.setOnClickListener(clickListener)
                    }
                }
                Unit
            }
            16 -> {
                // Progress info goes to the primary progress view; branch 17 routes the same type
                // to the secondary view.
                val info = p0 as ContentProgressInfo
                ((a as StoriesFeedController).binding as ContentItemBinding).progressView.bindProgress(info)
                Unit
            }
            17 -> {
                val info = p0 as ContentProgressInfo
                ((a as StoriesFeedController).binding as ContentItemBinding).secondaryProgressView.bindProgress(info)
                Unit
            }
            18 -> {
                // Here a is cast to a view model, and each query replaces its searchQuery value.
                val query = p0 as String
                (a as BeldeRelStatisticViewModel).searchQuery.value = query
                Unit
            }
            19 -> {
                val viewState = p0 as CoverEvent
                val dialog = a as BaseResizeCoverDialog
                // CoverCancelled only closes the sheet; other CoverEvent types do nothing.
                if (viewState is CoverCancelled) {
                    dialog.closeSheet()
                } else if (viewState is CoverDone) {
                    // The result is published under the key BaseResizeCoverDialog with the path
                    // under cover before the sheet closes, so a listener for that key receives it.
                    dialog.setFragmentResult("BaseResizeCoverDialog", bundleOf("cover" to viewState.coverPath))
                    dialog.closeSheet()
                }
                Unit
            }

            else -> {
                // Any caseIndex not matched above lands here, and since the cast fixes the type,
                // every VideoPreviewEvent closes the screen.
                val viewState = p0 as VideoPreviewEvent
                val fragment = a as PostVideoPreviewFragment
                if (viewState is VideoPreviewEvent) {
                    fragment.closeScreen()
                }
                Unit
            }
        }
    }
}
