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
import app.ui.binding.ProfileFragmentBinding
import app.ui.binding.ProfileHeaderBinding
import databinding.StoryMenuBinding
import app.recycler.GridSpacingDecoration
import flows.collectLatest
import formatting.format
import kotlinx.coroutines.flow.distinctUntilChanged
import app.profile.work.CalculatedPositionsKey
import app.profile.work.PostKey
import paging.LoadMoreScrollListener
import popup.PopupFactory
import posts.PostsAdapter
import app.profile.other.StatusChangedListener
import repositories.AccountRepository
import app.upload2.PostUploader
import app.upload2.StoryUploadRepository
import stories.ProfileTabsListener
import stories.StoriesAdapter
import app.common.binding.addItemDivider
import app.common.binding.inflateBinding
import app.common.binding.setOnClickAction
import app.adapters.ItemViewHolder

/**
 * Profile screen: posts grid with the header at adapter position 0, plus a stories row inside the
 * header. It also receives post status changes and story tab events.
 */
class ProfileFragment : Hilt_ProfileFragment<ProfileViewModel, ProfileFragmentBinding>(ProfileFragmentBinding::inflate),
    StatusChangedListener, ProfileTabsListener {

    override fun isBottomBarVisible(): Boolean = true

    override val viewModel: ProfileViewModel by viewModels()
    private val postsAdapter by lazy { PostsAdapter(this) }
    private val storiesAdapter: StoriesAdapter
            by lazy { StoriesAdapter(this) }

    private lateinit var headerViewHolder: ItemViewHolder<ProfileHeaderBinding>

    private val storyMenuBinding: StoryMenuBinding by lazy { StoryMenuBinding.inflate(layoutInflater) }
    private val popupMenuFactory: PopupFactory by lazy { PopupFactory(storyMenuBinding.root) }
    private val spacingDecoration: GridSpacingDecoration
            by lazy { GridSpacingDecoration(3) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the branches in onFragmentResult. Any other key is ignored there.
        setFragmentResultListener("PROFILE_CHANGED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
        setFragmentResultListener("STORY_DELETED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
        setFragmentResultListener("POSTS_CHANGED_RESULT_KEY") { resultKey, _ -> onFragmentResult(resultKey) }
    }

    /**
     * Navigates to the post for the current account, converting the tab to an index. For example,
     * tab 4 becomes index 3.
     */
    override fun onStatusChanged(selectedTab: Int, postUuid: String) {
        val model = viewModel
        // The header occupies the first adapter position
        model.emitScoped(
            model.navigationEvents,
            PostKey(postUuid, (model.accountRepository as AccountRepository).currentAccount().uuid, selectedTab - 1)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.c.apply {
            val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
                // The header spans the full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With 3 spans, the header takes a whole row and posts fill three columns per
                    // row.
                    override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
                }
            }

            layoutManager = gridLayoutManager
            adapter = postsAdapter
            addItemDecoration(spacingDecoration)
            // Scrolling near the end calls viewModel.append to load the next page.
            addOnScrollListener(LoadMoreScrollListener(6, viewModel::append, null))
        }
        val headerBinding = binding.c.inflateBinding(ProfileHeaderBinding::inflate)
        headerViewHolder = ItemViewHolder(headerBinding, 7)

        headerViewHolder.binding.apply {
            i.setOnClickAction(::goBack)
            j.setOnClickAction(::showOptionsDialog)
            // Position 1 is the first post, just below the header.
            e.setOnClickListener { binding.c.smoothScrollToPosition(1) }
            o.setOnClickAction(viewModel::createNewStory)
            f.setOnClickAction(viewModel::openSubscribers)
            g.setOnClickAction(viewModel::openSubscriptions)
            p.setOnClickAction(viewModel::openStories)
            k.setOnClickAction(viewModel::openSettings)
            l.setOnClickAction(viewModel::openAccounts)
            // l, m and w all open the accounts screen.
            m.setOnClickAction(viewModel::openAccounts)
            w.setOnClickAction(viewModel::openAccounts)
        }

        binding.d.setOnRefreshListener { viewModel.onRefresh() }

        headerViewHolder.binding.n.apply {
            adapter = storiesAdapter
            addItemDivider(R.drawable.bg_divider_story, 0)
        }

        headerViewHolder.binding.apply {
            viewModel.apply {
                val hasBackArrowVisible = isOpenedByBottomBar.not()
                i.isVisible = hasBackArrowVisible
                // Without the back arrow the title needs its own start margin
                val startMargin = if (hasBackArrowVisible) 0 else requireContext().resources.getDimensionPixelSize(2131165290)
                w.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = startMargin
                }
            }
            // These stay disabled until headerEnabled emits true.
            f.isEnabled = false
            g.isEnabled = false
            e.isEnabled = false
        }

        with(viewModel) {
            navigation collectSuspend ::onNavigation

            // Equal consecutive states are dropped, so the header is not redrawn for an unchanged
            // profile.
            profileState
                .distinctUntilChanged { old, new -> old == new } collectSuspend ::onProfileCollect
            posts collectSuspend ::onPostsCollect
            stories collectSuspend ::onStoriesCollect
            (postUploadUseCase.uploader as PostUploader).progress collectSuspend ::onPostUploadProgress
            (storyUploadUseCase.uploader as StoryUploadRepository).progress collectSuspend ::onStoryUploadProgress
            uploadInfo collectSuspend ::onUploadInfo
            isStoryLoading collectSuspend ::onIsStoryLoading
            collectLatest(isRefreshing) { refreshing -> binding.d.isRefreshing = refreshing }
            // Position 0 is the header, so this returns to the top of the profile.
            collectLatest(scrollToTopEvents) { binding.c.scrollToPosition(0) }
            // Header buttons follow headerEnabled, replacing the disabled state set above.
            collectLatest(headerEnabled) { enabled ->
                headerViewHolder.binding.apply {
                    f.isEnabled = enabled
                    g.isEnabled = enabled
                    e.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Ignored unless the profile has been received. first() throws if the day holds no stories.
     */
    override fun onStoryClicked(evvoDor: EvvoDor) {
        val model = viewModel
        // Loading and error states give null here, so the click does nothing.
        val received = model.mutableProfileState.value as? DataState.Received<*>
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

    override fun onStoryMenuClicked(evvoDor: EvvoDor, view: ShapeableImageView) {
        popupMenuFactory.build().apply {
            setAnchorView(view)

            // The menu binding is shared, so each open rebinds both actions to this evvoDor. Each
            // action dismisses the popup after running.
            storyMenuBinding.b.setOnClickListener { viewModel.onDelete(evvoDor); dismiss() }
            storyMenuBinding.c.setOnClickListener { viewModel.onEdit(evvoDor); dismiss() }
        }
    }

    /**
     * Zero or negative counts use the dimmer header_text_margins color.
     */
    fun TextView.showCount(count: Long) {
        text = count.format()
        val color = if (count <= 0L) R.color.header_text_margins else R.color.header_text
        setTextColor(requireContext().getColor(color))
    }

    /**
     * Profile changes reload profile info, and a deleted story re-syncs the user uuid.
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
                // Posts are cleared before the profile reload is launched.
                viewModel.clear(false)
                with(viewModel) {
                    launchSafeWithoutLoading { observeProfileInfo() }
                }
            }
        }
    }
}
