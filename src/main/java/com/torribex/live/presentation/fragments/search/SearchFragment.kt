package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.search.args.StoryArg
import com.torribex.live.presentation.viewmodels.search.SearchViewModel
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager
import app.ui.binding.SearchBinding
import app.feed2.BaseStoryItemUI
import feed.ChannelItemDelegate
import app.feed2.ItemClickListener
import feed.MediaItemDelegate
import feed.SearchAdapter
import feed.StoryItemDelegate
import feed.TagItemDelegate
import feed.UserItemDelegate
import app.general.ui.ActionListener
import injection.SearchDependency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media2.PlayerObserver
import app.common.binding.addItemDivider
import paging.LoadMoreScrollListener
import app.chat.ChatScrollListener
import gridlayout.Orientation
import spans.ItemOrderHelper
import javax.inject.Inject
import observers.observe

class SearchFragment : Hilt_SearchFragment<SearchViewModel, SearchBinding>(SearchBinding::inflate),
        ItemClickListener, ActionListener {

    @Inject
    lateinit var dependency: SearchDependency

    override val viewModel: SearchViewModel by viewModels()

    private val mediaAdapter: MediaItemDelegate by lazy {
        MediaItemDelegate(this)
    }

    private val storyAdapter by lazy {
         StoryItemDelegate()
    }

    private val tagAdapter by lazy {
        TagItemDelegate()
    }

    private val channelAdapter by lazy {
        ChannelItemDelegate()
    }

    private val userAdapter by lazy {
        UserItemDelegate(this)
    }

    /**
     * The delegates are built once per fragment. The pool limits below read their viewType, so
     * these must be the same instances the adapter uses.
     */
    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter(
                mediaAdapter = mediaAdapter,
                storyAdapter = storyAdapter,
                tagAdapter = tagAdapter,
                channelAdapter = channelAdapter,
                userAdapter = userAdapter
        )
    }

    private val impressionTracker by lazy {
        PlayerObserver()
    }

    override fun isFlagged(): Boolean? = true

    override fun onPause() {
        super.onPause()
        // Called on pause and again on stop, so a normal trip to the background calls stopAll
        // twice.
        impressionTracker.stopAll()
    }

    override fun onStop() {
        super.onStop()
        impressionTracker.stopAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view. The tracker belongs to the fragment, so onDestroy calls
        // releaseAll again after the view is gone.
        impressionTracker.releaseAll()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with stopAll in onPause, so players stopped on pause are available again on
        // resume.
        impressionTracker.markAllFree()
    }

    override fun onDestroy() {
        super.onDestroy()
        impressionTracker.releaseAll()
    }

    override fun onFlipsClick(uuid: String) {
        viewModel.onAction(SearchViewModel.Navigation.FlipsSearchTarget(uuid))
    }

    override fun onPostClick(uuid: String) {
        viewModel.onAction(SearchViewModel.Navigation.PostSearchTarget(uuid))
    }

    override fun onStoryClick(story: BaseStoryItemUI) {
        // Builds a Story holding a single Media from the item. Fields the item does not carry are
        // filled with zeros, empty strings and empty lists. story.uuid is used as the id of both
        // the media and the story.
        viewModel.onAction(
                SearchViewModel.Navigation.StorySearchTarget(
                        story = listOf(
                                Media(
                                        story.urlPath,
                                        story.mediaType,
                                        story.title,
                                        story.caption.orEmpty(),
                                        0L,
                                        0L,
                                        emptyList(),
                                        emptyList(),
                                        true,
                                        null,
                                        0,
                                        0,
                                        0L,
                                        0,
                                        story.uuid
                                )
                        ).let {
                            Story(
                                    story.uuid,
                                    "",
                                    0L,
                                    "",
                                    "",
                                    story.caption.orEmpty(),
                                    true,
                                    it,
                                    false
                            )
                        }.let {
                            StoryArg.from(it)
                        }
                )
        )
    }

    private fun onNavigation(navigation: SearchViewModel.Navigation){
        when(navigation){
            is SearchViewModel.Navigation.SearchKey -> navigateTo(
                    ActionOnlyNavDirections(2131363131), null
            )
            is SearchViewModel.Navigation.FlipsSearchTarget -> navigateTo(
                    SearchFragmentDirections.toDetailedFlips(navigation.flipsUuid),
                    null
            )
            is SearchViewModel.Navigation.StorySearchTarget -> navigateTo(
                    SearchFragmentDirections.toReels(navigation.story),
                    null
            )
            is SearchViewModel.Navigation.PostSearchTarget -> navigateTo(
                    SearchFragmentDirections.toPosts(navigation.postUuid),
                    null
            )
        }
    }

    private fun onRecommendationsCollect(items: List<Any>) {
        searchAdapter.submitList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        launchCollectFlow(model.results, ::onNavigation)
        launchCollectFlow(model.resultsFlow, ::onRecommendationsCollect)
        observe(viewLifecycleOwner, model.selectLoadingFlow) { loading ->
            binding.swipe.isRefreshing = loading
        }
        binding.apply {
            back.setOnClickListener {
                navigateUp()
            }
            list.apply {
                layoutManager = SpannedGridLayoutManager(Orientation.VERTICAL).apply {
                    // Span size per position comes from the adapter, so every item type the
                    // adapter shows needs a span size there.
                    spanSizeLookup = ItemOrderHelper { position ->
                        searchAdapter.getSpanSize(position)
                    }
                    requestLayout()
                }
                adapter = searchAdapter

                addItemDivider(2131231420, 0)
                addItemDivider(2131231420, 1)
                setHasFixedSize(true)
                addOnScrollListener(LoadMoreScrollListener(
                        10,
                        viewModel::append,
                        null)
                )
            }
            list.recycledViewPool.apply {
                // Tag and channel cells keep up to 12 spare views each. Media and story cells keep
                // 32, so more of those views are reused rather than inflated again while
                // scrolling.
                setMaxRecycledViews(tagAdapter.viewType, 12)
                setMaxRecycledViews(channelAdapter.viewType, 12)

                setMaxRecycledViews(mediaAdapter.viewType, 32)
                setMaxRecycledViews(storyAdapter.viewType, 32)
            }
            // load runs on Dispatchers.Default, off the main thread, and is cancelled when the
            // view lifecycle ends.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                viewModel.load()
            }
            swipe.setOnRefreshListener { viewModel.refresh() }
        }
        // Registered on the view lifecycle, so the tracker follows the view's start and stop
        // rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(impressionTracker)
    }

    override fun scrollToTop() {
        binding.list.addOnScrollListener(ChatScrollListener(this))
        binding.list.n0(0)
    }
}
