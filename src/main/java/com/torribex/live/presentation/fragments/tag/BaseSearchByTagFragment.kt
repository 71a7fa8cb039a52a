/*
 * Shows the posts of one tag in a spanned grid and leaves the destination of each navigation to
 * subclasses through onNavigation. Once the view exists, onViewCreated collects the view model's
 * navigation, paged recommendations and tag flows, then attaches the lazily built adapter to the
 * grid. Post clicks and taps on the container are emitted as navigation events through the view
 * model. The player observer follows the lifecycle: all players stop on pause, are marked free on
 * resume, and each listed player is paused on stop.
 */
package com.torribex.live.presentation.fragments.tag

import android.os.Bundle
import android.view.View
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.tag.BaseSearchByTagViewModel
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import com.torribex.live.databinding.FragmentSearchByTagBinding
import app.common.binding.addItemDivider
import app.feed2.BaseStoryItemUI
import app.feed2.ItemClickListener
import app.arrays.ItemArrayHolder
import androidx.paging.PagingData
import app.adapters.DiffItem
import grid.Orientation
import layout.SpanSizeLookupAdapter
import app.media2.PlayerInfo
import app.media2.PlayerObserver
import tagsearch.TagSearchAdapterProvider
import tagsearch.GridSpanFactory

@AndroidEntryPoint
abstract class BaseSearchByTagFragment :
    Hilt_BaseSearchByTagFragment<BaseSearchByTagViewModel, FragmentSearchByTagBinding>(),
    ItemClickListener {
    /**
     * Built on first access without locking, unlike playerObserverLazy, which uses the default
     * synchronized lazy; both come from the same provider class, with arguments 0 and 1.
     */
    val adapterLazy = lazy(LazyThreadSafetyMode.NONE, TagSearchAdapterProvider(this, 0))
    val playerObserverLazy = lazy(TagSearchAdapterProvider(this, 1))

    /**
     * Story and flips clicks are ignored here; only a post click navigates.
     */
    override fun onStoryClick(story: BaseStoryItemUI) {}

    override fun onPostClick(uuid: String) {
        viewModel.emitScoped(viewModel.navigationEvents, BaseSearchByTagViewModel.Navigation.ToDetails(uuid))
    }

    override fun onFlipsClick(uuid: String) {}

    override val isBottomBarVisible: Boolean? get() = true

    override fun onPause() {
        super.onPause()
        (playerObserverLazy.value as PlayerObserver).stopAll()
    }

    override fun onResume() {
        super.onResume()
        (playerObserverLazy.value as PlayerObserver).markAllFree()
    }

    /**
     * Pauses every player the holder lists. When no holder exists yet, nothing happens.
     */
    override fun onStop() {
        super.onStop()
        val playerHolder = (playerObserverLazy.value as PlayerObserver).players
        if (playerHolder != null) {
            for (info in playerHolder.c as ArrayList<PlayerInfo>) {
                info.player.pause()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel
        viewModel.navigation.launchCollect(::onNavigation)
        collectPagingData(viewModel.recommendations, ::onRecommendationsCollect)
        viewModel.tag.launchCollect(::onTagCollect)

        // The binding is not null only between view creation and view destruction, so this has to
        // run inside onViewCreated.
        val binding = _binding!!
        binding.container.setOnClickListener { viewModel.emitScoped(viewModel.navigationEvents, BaseSearchByTagViewModel.Navigation.Back) }

        val orientation = Orientation.VERTICAL
        val manager = SpannedGridLayoutManager()
        manager.spanSizeLookup = SpanSizeLookupAdapter(1, GridSpanFactory)
        // The layout is requested again after the span lookup is set, so the grid lays out with
        // that lookup.
        manager.requestLayout()
        val posts = binding.posts
        posts.layoutManager = manager
        posts.adapter = adapterLazy.value as ItemArrayHolder
        posts.addItemDivider(R.drawable.divider_vertical_1, 0)
        posts.addItemDivider(R.drawable.divider_vertical_1, 1)
    }

    abstract fun onNavigation(navigation: BaseSearchByTagViewModel.Navigation)

    /** The tag's posts, page by page, into the grid. */
    suspend fun onRecommendationsCollect(data: PagingData<DiffItem>) {
        (adapterLazy.value as ItemArrayHolder).submitData(data)
    }

    /** The screen's title shows the tag. */
    fun onTagCollect(tag: String?) {
        // A null tag leaves the title empty.
        binding.query.text = tag
    }

    /** A page that fails to load shows the server's message. */
    fun handleError(error: Throwable) = showError(error)

}
