/*
 * Runs the search landing screen: a grid of recommended tags, channels, media and stories. A
 * composite adapter shows resultsFlow, a swipe reloads the grid, and scrolling calls append.
 * Clicks on flips, posts and stories go to the view model as SearchParams and come back on
 * queriesFlow, where onNavigation turns them into destinations. A PlayerObserver follows both the
 * fragment's lifecycle callbacks and the view's lifecycle.
 */
package com.torribex.live.presentation.fragments.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.Story
import com.torribex.live.presentation.fragments.search.args.StoryArg
import com.torribex.live.presentation.viewmodels.search.SearchViewModel
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager
import app.ui.binding.SearchBinding
import app.feed2.BaseStoryItemUI
import app.flips.items.CompositeAdapter
import app.feed2.ItemClickListener
import app.adapters.DiffItem
import app.navigation5.SearchFragmentProvider
import ui.adapters.AdapterDelegate
import app.flow.mapping.FlipsSearchTarget
import app.flow.mapping.PostSearchTarget
import app.general.ui.ActionListener
import androidx.media3.datasource.cache.CacheDataSource
import kotlinx.coroutines.Dispatchers
import app.flow.mapping.SearchKey
import kotlinx.coroutines.launch
import app.flow.mapping.StorySearchTarget
import app.flow.mapping.SearchParams
import app.media2.PlayerObserver
import app.common.binding.addItemDivider
import paging.LoadMoreScrollListener
import kotlinx.coroutines.flow.Flow
import grid.Orientation
import javax.inject.Inject
import observers.observe

open class SearchFragment : Hilt_SearchFragment<SearchViewModel, SearchBinding>(),
        ItemClickListener, ActionListener {

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    override val viewModel: SearchViewModel by viewModels()

    /**
     * Kept as Lazy objects, not delegates, so onViewCreated can read .value to get each delegate's
     * itemViewType.
     */
    val mediaAdapterLazy = lazy {
        SearchFragmentProvider(this, 3)()
    }

    val storyAdapterLazy = lazy {
        SearchFragmentProvider(this, 6)()
    }

    val tagAdapterLazy = lazy {
        SearchFragmentProvider(this, 4)()
    }

    val channelAdapterLazy = lazy {
        SearchFragmentProvider(this, 5)()
    }

    val userAdapterLazy = lazy {
        SearchFragmentProvider(this, 2)()
    }

    val searchAdapter: CompositeAdapter by lazy {
        SearchFragmentProvider(this, 0)() as CompositeAdapter
    }

    val impressionTracker by lazy {
        SearchFragmentProvider(this, 1)() as PlayerObserver
    }

    override val isBottomBarVisible: Boolean? = true

    override fun onPause() {
        super.onPause()
        // stopAll is called at pause and again at stop. onResume calls markAllFree when the screen
        // comes back.
        impressionTracker.stopAll()
    }

    override fun onStop() {
        super.onStop()
        impressionTracker.stopAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called here and again in onDestroy, because the fragment can lose its view and keep
        // living.
        impressionTracker.releaseAll()
    }

    override fun onResume() {
        super.onResume()
        impressionTracker.markAllFree()
    }

    override fun onDestroy() {
        super.onDestroy()
        impressionTracker.releaseAll()
    }

    override fun onFlipsClick(uuid: String) {
        viewModel.handleAction(FlipsSearchTarget(uuid))
    }

    override fun onPostClick(uuid: String) {
        viewModel.handleAction(PostSearchTarget(uuid))
    }

    override fun onStoryClick(story: BaseStoryItemUI) {
        // Wraps the clicked item in a one-media Story. The media takes the item's urlPath,
        // mediaType, title and caption, with a null caption becoming "". The Story takes the
        // item's uuid and caption. StoryArg.from then turns it into the reels argument.
        viewModel.handleAction(
                StorySearchTarget(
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

    protected open fun onNavigation(navigation: SearchParams){
        when(navigation){
            is SearchKey -> navigateTo(
                    ActionOnlyNavDirections(R.id.toSearchContent)
            )
            is FlipsSearchTarget -> navigateTo(
                    SearchFragmentDirections.toDetailedFlips(navigation.flipsUuid)
            )
            is StorySearchTarget -> navigateTo(
                    SearchFragmentDirections.toReels(navigation.story)
            )
            is PostSearchTarget -> navigateTo(
                    SearchFragmentDirections.toPosts(navigation.postUuid)
            )
        }
    }

    private fun onRecommendationsCollect(items: List<Any>) {
        // The cast only changes the static type; the elements are not checked here.
        searchAdapter.submitList(items as List<DiffItem>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        (model.queriesFlow as Flow<SearchParams>).launchCollect(::onNavigation)
        (model.resultsFlow as Flow<List<Any>>).launchCollect(::onRecommendationsCollect)
        // Shows or hides the swipe spinner as the view model starts and ends a search.
        observe(viewLifecycleOwner, model.isSearchingFlow as Flow<Boolean>) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        binding.apply {
            searchInput.setOnClickListener {
                navigateTo(ActionOnlyNavDirections(R.id.toSearchContent))
            }
            recyclerView.apply {
                layoutManager = SpannedGridLayoutManager(Orientation.VERTICAL).apply {
                    requestLayout()
                }
                adapter = searchAdapter

                addItemDivider(R.drawable.divider_vertical_1, 0)
                addItemDivider(R.drawable.divider_vertical_1, 1)
                // Tells the RecyclerView that content changes don't alter its own size, so item
                // updates don't re-measure it.
                setHasFixedSize(true)
                addOnScrollListener(LoadMoreScrollListener(
                        10,
                        viewModel::append,
                        null)
                )
            }
            recyclerView.recycledViewPool.apply {
                // Keeps up to 12 spare views for the tag and channel row types and 32 for the
                // media and story types, instead of RecyclerView's default of 5 per type. Reading
                // .value creates those adapters here.
                setMaxRecycledViews((tagAdapterLazy.value as AdapterDelegate).itemViewType, 12)
                setMaxRecycledViews((channelAdapterLazy.value as AdapterDelegate).itemViewType, 12)

                setMaxRecycledViews((mediaAdapterLazy.value as AdapterDelegate).itemViewType, 32)
                setMaxRecycledViews((storyAdapterLazy.value as AdapterDelegate).itemViewType, 32)
            }
            // The view model loads the grid when it is made and the swipe reloads it; the view's start
            // doesn't (its load() pre-created shimmer holders, app/navigation5/SearchShimmerLoader, on the list).
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        }
        // Tied to the view's lifecycle, so it is added again each time a new view is created.
        viewLifecycleOwner.lifecycle.addObserver(impressionTracker)
    }

    override fun onAction() {
        // Scrolls the grid back to its first item.
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
