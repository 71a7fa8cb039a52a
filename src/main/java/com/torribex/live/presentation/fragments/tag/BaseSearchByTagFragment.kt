package com.torribex.live.presentation.fragments.tag

import android.os.Bundle
import android.view.View
import com.torribex.live.presentation.viewmodels.tag.BaseSearchByTagViewModel
import com.torribex.live.presentation.views.grid.SpannedGridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import com.torribex.live.databinding.FragmentSearchByTagBinding
import app.common.binding.addItemDivider
import app.feed2.BaseStoryItemUI
import app.feed2.ItemClickListener
import feed.StoryGridAdapter
import grid.Orientation
import layout.SpanSizeLookupAdapter
import listeners.FragmentClickListener
import app.media2.PlayerInfo
import app.media2.PlayerObserver
import references.FragmentSuspendReference
import tagsearch.TagFragmentInitializers
import tagsearch.TagFragmentReference
import tagsearch.TagGridSpanSizes

@AndroidEntryPoint
abstract class BaseSearchByTagFragment :
    Hilt_BaseSearchByTagFragment<BaseSearchByTagViewModel, FragmentSearchByTagBinding>(),
    ItemClickListener {
    /**
     * Created on first access without locking, so it must only be read from one thread; here that
     * is onViewCreated. playerObserverLazy uses the default synchronized mode.
     */
    val adapterLazy = lazy(LazyThreadSafetyMode.NONE, TagFragmentInitializers(this, 0))
    val playerObserverLazy = lazy(TagFragmentInitializers(this, 1))

    /**
     * Story clicks do nothing on this screen; only tag clicks navigate.
     */
    override fun onStoryClick(story: BaseStoryItemUI) {}

    override fun onPostClick(uuid: String) {
        viewModel.emitScoped(viewModel.navigationEvents, BaseSearchByTagViewModel.Navigation.ToDetails(uuid))
    }

    override fun onFlipsClick(uuid: String) {}

    override fun isBottomBarVisible() = true

    /**
     * The player is paused after the base class has done its own work.
     */
    override fun b0() {
        super.b0()
        (playerObserverLazy.value as PlayerObserver).pause()
    }

    /**
     * The player resumes only after the base class has run its own work.
     */
    override fun c0() {
        super.c0()
        (playerObserverLazy.value as PlayerObserver).resume()
    }

    /**
     * Calls P0 on every player the holder lists. When no holder exists yet, nothing happens.
     */
    override fun f0() {
        super.f0()
        val playerHolder = (playerObserverLazy.value as PlayerObserver).playerHolder
        if (playerHolder != null) {
            // The cast throws if the holder's list is not an ArrayList.
            for (info in playerHolder.c as ArrayList<PlayerInfo>) {
                info.player.P0()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel
        // Each reference names the handler method it forwards to, together with that method's JVM
        // signature.
        viewModel.navigation.launchCollect(TagFragmentReference(
                1, this, BaseSearchByTagFragment::class.java, "onNavigation",
                "onNavigation(Lcom/torribex/live/presentation/viewmodels/tag/BaseSearchByTagViewModel\$Navigation;)V", 0,
                2
            ))
        collect(
            viewModel.recommendations,
            FragmentSuspendReference(
                2, this, BaseSearchByTagFragment::class.java, "onRecommendationsCollect",
                "onRecommendationsCollect(Landroidx/paging/PagingData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0, 12
            )
        )
        viewModel.tag.launchCollect(TagFragmentReference(
                1, this, BaseSearchByTagFragment::class.java, "onTagCollect", "onTagCollect(Ljava/lang/String;)V", 0,
                3
            ))

        // The binding must exist once super.onViewCreated has returned; the !! throws otherwise.
        val binding = _binding!!
        binding.container.setOnClickListener(FragmentClickListener(8, this))

        val orientation = Orientation.VERTICAL
        val manager = SpannedGridLayoutManager()
        // Span sizes for each grid position come from TagGridSpanSizes.
        manager.spanSizeLookup = SpanSizeLookupAdapter(1, TagGridSpanSizes)
        manager.z0()
        val posts = binding.posts
        posts.layoutManager = manager
        posts.adapter = adapterLazy.value as StoryGridAdapter
        posts.addItemDivider(2131231420, 0)
        posts.addItemDivider(2131231420, 1)
    }

    /**
     * Subclasses decide where each Navigation leads.
     */
    abstract fun onNavigation(navigation: BaseSearchByTagViewModel.Navigation)

}
