/*
 * Shows the signed-in user's own profile: a header with counts, bio, links, stories and upload
 * progress above a three-column grid of posts, with paging and pull-to-refresh. onViewCreated sets
 * up the grid, binds header clicks to view model actions and starts collectors for the view
 * model's flows. Each flow is routed to a handler that updates the header holder or one of the
 * adapters. Navigation goes one way: the view model emits keys or directions on its navigation
 * flow, and onNavigation turns them into actions. Results from other screens arrive under three
 * string keys through onFragmentResult and make the view model reload. The header holder must be
 * assigned before the collectors start, because every header handler reads it.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs
import com.torribex.live.presentation.viewmodels.common.DataState
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.databinding.FragmentProfileBinding as ProfileFragmentBinding
import app.profile.ui.ProfileHeaderBindingInflater
import chat.dialogs.OptionsSheetBuilder
import databinding.StoryMenuBinding
import app.recycler.GridSpacingDecoration
import app.support.AppUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import app.profile.work.CalculatedPositionsKey
import app.profile.work.PostKey
import paging.LoadMoreScrollListener
import popup.PopupFactory
import posts.PostsAdapter
import app.profile.other.StatusChangedListener
import app.upload2.PostUploader
import app.upload2.StoryUploadRepository
import stories.ProfileTabsListener
import stories.StoriesAdapter
import app.common.binding.addItemDivider
import app.common.binding.inflateBinding
import app.common.binding.setOnClickAction
import app.adapters.ProfileHeaderViewHolder
import androidx.navigation.NavDirections
import app.common.binding.loadAvatar
import app.common.binding.setVisibleOrGone
import app.profile.ui.ToEditProfileAction
import app.profile.ui.ToMinePostsAction
import app.profile.ui.ToUserStoriesAction
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.ContentProgressInfo

class ProfileFragment : Hilt_ProfileFragment<ProfileViewModel, ProfileFragmentBinding>(),
    StatusChangedListener, ProfileTabsListener {

    override val isBottomBarVisible: Boolean? = true

    override val viewModel: ProfileViewModel by viewModels()
    /**
     * The adapter gets this fragment, which implements StatusChangedListener.
     */
    private val postsAdapter by lazy { PostsAdapter(this) }
    private val storiesAdapter: StoriesAdapter
            by lazy { StoriesAdapter(this) }

    /**
     * Assigned in onViewCreated before any collector starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerViewHolder: ProfileHeaderViewHolder

    /**
     * One menu view is inflated once and reused for every story popup, so its click listeners are
     * rebound each time the popup opens.
     */
    private val storyMenuBinding: StoryMenuBinding by lazy { StoryMenuBinding.inflate(layoutInflater) }
    private val popupMenuFactory: PopupFactory by lazy { PopupFactory(storyMenuBinding.root) }
    private val spacingDecoration: GridSpacingDecoration
            by lazy { GridSpacingDecoration(3) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three keys share one handler that branches on the key. Registering here rather than
        // in onViewCreated ties the listeners to the fragment, not to its view.
        setFragmentResultListener("PROFILE_CHANGED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
        setFragmentResultListener("STORY_DELETED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
        setFragmentResultListener("POSTS_CHANGED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
    }

    /**
     * Example: selectedTab 4 gives imageNumber 3. The author is always the current session's user.
     */
    override fun onStatusChanged(selectedTab: Int, postUuid: String) {
        val model = viewModel
        // The header occupies the first adapter position
        model.emitScoped(
            model.navigationEvents,
            PostKey(postUuid, model.accountProvider.requireSession().uuid, selectedTab - 1)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentContainer.apply {
            // Example: position 0 takes all three spans, and positions 1, 2 and 3 take one each,
            // filling the first row of posts.
            val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
                // The header spans the full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
                }
            }

            layoutManager = gridLayoutManager
            adapter = postsAdapter
            addItemDecoration(spacingDecoration)
            // viewModel::append is the grid's load-more action; the listener decides when to call
            // it.
            addOnScrollListener(LoadMoreScrollListener(6, viewModel::append, null))
        }
        // The header view is inflated with the grid as its parent view.
        val headerBinding = binding.contentContainer.inflateBinding(ProfileHeaderBindingInflater)
        headerViewHolder = ProfileHeaderViewHolder(headerBinding, 7)

        headerViewHolder.binding.apply {
            firstButton.setOnClickAction(::goBack)
            secondButton.setOnClickAction(::showOptionsDialog)
            // Position 1 is the first post, directly after the header row.
            firstCard.setOnClickListener { binding.contentContainer.smoothScrollToPosition(1) }
            shapeableImage.setOnClickAction(viewModel::createNewStory)
            secondCard.setOnClickAction(viewModel::openSubscribers)
            thirdCard.setOnClickAction(viewModel::openSubscriptions)
            sivUserAvatar.setOnClickAction(viewModel::openStories)
            thirdButton.setOnClickAction(viewModel::openSettings)
            firstImage.setOnClickAction(viewModel::openAccounts)
            secondImage.setOnClickAction(viewModel::openAccounts)
            fifthText.setOnClickAction(viewModel::openAccounts)
        }

        binding.refreshLayout.setOnRefreshListener { viewModel.onRefresh() }

        headerViewHolder.binding.recyclerView.apply {
            adapter = storiesAdapter
            addItemDivider(R.drawable.bg_divider_story, 0)
        }

        headerViewHolder.binding.apply {
            viewModel.apply {
                // The back arrow and its label show only when the screen was not reached from the
                // bottom bar.
                val hasBackArrowVisible = isOpenedByBottomBar.not()
                firstButton.isVisible = hasBackArrowVisible
                rootView.findViewById<View>(R.id.backButtonLabel).isVisible = hasBackArrowVisible
                // Without the back arrow the title needs its own start margin
                val startMargin = if (hasBackArrowVisible) 0 else requireContext().resources.getDimensionPixelSize(R.dimen.audio_record_margin)
                fifthText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = startMargin
                }
            }
            // The cards start disabled. Both headerEnabled and each received profile enable them
            // later, and whichever of the two emits last decides.
            secondCard.isEnabled = false
            thirdCard.isEnabled = false
            firstCard.isEnabled = false
        }

        with(viewModel) {
            navigation collectSuspend ::onNavigation

            // The equality check skips re-emissions of an equal state, so the header and avatar
            // are not rebound.
            profileState
                .distinctUntilChanged { old, new -> old == new } collectSuspend ::onProfileCollect
            posts collectSuspend ::onPostsCollect
            stories collectSuspend ::onStoriesCollect
            // Post and story uploads report progress separately, and each feeds a different
            // progress view in the header.
            postUploader.progressState collectSuspend ::onPostUploadProgress
            storyUploader.progressFlow collectSuspend ::onStoryUploadProgress
            uploadInfo collectSuspend ::onUploadInfo
            isStoryLoading collectSuspend ::onIsStoryLoading
            // The refresh indicator follows isRefreshing, and onPostsCollect also stops it
            // whenever a list arrives.
            collectPagingData(isRefreshing) { refreshing -> binding.refreshLayout.isRefreshing = refreshing }
            // The event's value is ignored; any emission jumps the grid to the header without
            // animation.
            collectPagingData(scrollToTopEvents) { binding.contentContainer.scrollToPosition(0) }
            collectPagingData(headerEnabled) { enabled ->
                headerViewHolder.binding.apply {
                    secondCard.isEnabled = enabled
                    thirdCard.isEnabled = enabled
                    firstCard.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Opens the user stories screen only while the profile is loaded; otherwise the tap does
     * nothing. The day's stories must not be empty, because first() throws on an empty list, and
     * the first story's uuid is passed as the start point.
     */
    override fun onStoryClicked(evvoDor: EvvoDor) {
        val model = viewModel
        val received = model.profileInfo.value as? DataState.Received<*>
        if (received != null) {
            model.emitScoped(
                model.navigationEvents,
                CalculatedPositionsKey(
                    (received.data as ProfileInfo).uuid,
                    CalculatedPositionsArgs(evvoDor.stories.first().storyUuid)
                )
            )
        }
    }

    /**
     * The popup is anchored to the tapped thumbnail.
     */
    override fun onStoryMenuClicked(evvoDor: EvvoDor, view: ShapeableImageView) {
        popupMenuFactory.build().apply {
            setAnchorView(view)

            // The menu binding is shared, so each open rebinds both actions to this evvoDor. Each
            // action dismisses the popup after running.
            storyMenuBinding.delete.setOnClickListener { viewModel.onDelete(evvoDor); dismiss() }
            storyMenuBinding.edit.setOnClickListener { viewModel.onEdit(evvoDor); dismiss() }
        }
    }

    /**
     * A member extension, so it can call requireContext(). Example: a count of 0 uses
     * header_text_margins and a count of 5 uses header_text; the text itself comes from
     * AppUtils.formatCount.
     */
    fun TextView.showCount(count: Long) {
        text = AppUtils.formatCount(count)
        val color = if (count <= 0L) R.color.header_text_margins else R.color.header_text
        setTextColor(requireContext().getColor(color))
    }

    /**
     * Unknown keys are ignored. For posts changed, clear(false) runs synchronously before the
     * profile reload coroutine is launched.
     */
    private fun onFragmentResult(resultKey: String) {
        when (resultKey) {
            "PROFILE_CHANGED_RESULT_KEY" -> {
                with(viewModel) {
                    launchSafeWithoutLoading { observeProfileInfo() }
                }
            }
            "STORY_DELETED_RESULT_KEY" -> {
                with(viewModel) {
                    launchSafeWithoutLoading { syncUserUuid() }
                }
            }
            "POSTS_CHANGED_RESULT_KEY" -> {
                viewModel.clear(false)
                with(viewModel) {
                    launchSafeWithoutLoading { observeProfileInfo() }
                }
            }
        }
    }

    /** The view model's navigation events: a direction, a post of the grid or a story day. */
    private fun onNavigation(event: Any) {
        // Events of any other type are dropped, and every navigation passes no callback.
        when (event) {
            is NavDirections -> navigateWithCallback(event, null)
            is PostKey -> navigateWithCallback(ToMinePostsAction(event.postUuid, event.authorUuid, event.imageNumber), null)
            is CalculatedPositionsKey -> navigateWithCallback(ToUserStoriesAction(event.uuid, event.request), null)
        }
    }

    /**
     * Only a Received state updates the header. Loading and error states leave the last shown
     * profile in place. List buttons are enabled only for counts above zero.
     */
    private fun onProfileCollect(state: DataState<Any>) {
        if (state !is DataState.Received) return
        val profileInfo = state.data as ProfileInfo
        headerViewHolder.binding.apply {
            fifthText.text = profileInfo.login
            sivUserAvatar.loadAvatar(profileInfo.avatar)
            firstText.showCount(profileInfo.postsNumber)
            secondText.showCount(profileInfo.subscribersNumber)
            thirdText.showCount(profileInfo.subscriptionsNumber)
            fourthText.text = profileInfo.fullName
            expandableText.text = profileInfo.description
            expandableText.setVisibleOrGone(profileInfo.description.isNotEmpty())
            // No more links are shown than the links view has lines.
            sixthText.text = profileInfo.links.take(sixthText.maxLines)
                .joinToString("\n") { it.removePrefix("https://").removePrefix("http://") }
            // Example: with maxLines 2 and three links, the first two show on two lines with their
            // scheme stripped. With no links the view is gone.
            sixthText.setVisibleOrGone(profileInfo.links.isNotEmpty())
            secondCard.isEnabled = profileInfo.subscribersNumber > 0L
            thirdCard.isEnabled = profileInfo.subscriptionsNumber > 0L
            firstCard.isEnabled = profileInfo.postsNumber > 0L
        }
    }

    /** The refresh indicator stops before the new list is submitted. */
    private fun onPostsCollect(posts: List<Any>) {
        binding.refreshLayout.isRefreshing = false
        postsAdapter.submitList(posts)
    }

    /** Any state other than Received shows the stories progress; the row shows only with a story day. */
    private fun onStoriesCollect(state: DataState<List<EvvoDor>>) {
        headerViewHolder.binding.apply {
            progressIndicator.isVisible = state !is DataState.Received
            if (state is DataState.Received) {
                // A Received state with null data counts as no story days, which hides the row.
                val days = state.data.orEmpty()
                storiesAdapter.submitList(days)
                recyclerView.isVisible = days.isNotEmpty()
            }
        }
    }

    private fun onPostUploadProgress(progress: ContentProgressInfo?) {
        // Post upload progress goes to the first upload view, and story progress to the second.
        headerViewHolder.binding.firstUploadInfo.bind(progress)
    }

    private fun onStoryUploadProgress(progress: ContentProgressInfo?) {
        headerViewHolder.binding.secondUploadInfo.bind(progress)
    }

    /** A finished post upload reloads the profile; a finished story upload only the stories. */
    private fun onUploadInfo(info: UploadInfo?) {
        when (info) {
            is UploadInfo.PostUploaded -> viewModel.loadProfile(false)
            is UploadInfo.StoryUploaded -> viewModel.launchSafeWithoutLoading { viewModel.refreshStories() }
            // With no finished upload, nothing reloads.
            null -> Unit
        }
    }

    private fun onIsStoryLoading(isLoading: Boolean) {
        // Each true emission calls startShine(true), and each false emission calls stopShine.
        headerViewHolder.binding.shineView.apply { if (isLoading) startShine(true) else stopShine() }
    }

    private fun goBack() = navigateUp()

    /** The own profile's options: its edit screen and the saved posts (the favorites). */
    private fun showOptionsDialog() {
        val builder = OptionsSheetBuilder(requireContext())
        OptionsSheetBuilder.addOption(builder, R.string.edit_profile_title, ::openEditProfile)
        OptionsSheetBuilder.addOption(builder, R.string.profile_favorites, viewModel::openFavorites)
        builder.build(null).show()
    }

    /** The edit screen, filled with the profile as loaded. */
    private fun openEditProfile() {
        // Without a Received profile the tap does nothing. Name and surname are passed separately,
        // and link is passed rather than the links list shown in the header.
        val profileInfo = (viewModel.profileInfo.value as? DataState.Received<*>)?.data as ProfileInfo? ?: return
        navigateWithCallback(
            ToEditProfileAction(
                profileInfo.avatar, profileInfo.login, profileInfo.name, profileInfo.surname,
                profileInfo.description, profileInfo.link
            ),
            null
        )
    }
}
