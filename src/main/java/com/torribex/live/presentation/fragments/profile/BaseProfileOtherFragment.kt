/*
 * Base for the screen that shows another user's profile as a three-column grid with a full-width
 * header row. The grid's adapter joins a publication delegate, a subclass delegate from
 * createAdapter and an unavailable-profile delegate. onViewCreated connects paging on scroll and
 * pull-to-refresh, then collects the view model's flows. Those flows feed the grid rows, the
 * background colour, whether refresh is allowed, and the end of the refreshing spinner.
 */
package com.torribex.live.presentation.fragments.profile

import com.torribex.live.R
import ui.adapters.AdapterDelegate

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.torribex.live.presentation.fragments.base.BaseFragment

import app.ui.binding.ProfileOtherBinding

import app.recycler.GridSpacingDecoration

import app.profile.other.ProfileTabItems as PostsGridAdapter

import app.profile2.ProfileOtherBaseViewModel

import app.fragments.ProfileOtherBindingInflater
import app.fragments.ProfileOtherCallbacks

import app.profile.other.ProfileHeaderItem
import app.profile.other.ProfilePublicationDelegate
import items.UnavailableProfileDelegate
import paging.LoadMoreScrollListener
import app.profile.other.ProfilePublicationItem
import androidx.core.content.ContextCompat
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.PublicationType

abstract class BaseProfileOtherFragment<VM : ProfileOtherBaseViewModel> :
    BaseFragment<VM, ProfileOtherBinding>(ProfileOtherBindingInflater) {

    final override val isBottomBarVisible: Boolean
        get() = true

    /**
     * This is lazy, so createAdapter is first called in onViewCreated, after the subclass is fully
     * constructed, rather than while the base class is being built.
     */
    private val postsAdapterLazy =
        lazy { PostsGridAdapter(ProfilePublicationDelegate(ProfileOtherCallbacks(this)), createAdapter(), UnavailableProfileDelegate()) }

    private val itemDecorationLazy = lazy {
        // The spacing is for three columns, to match the GridLayoutManager's span count.
        GridSpacingDecoration(3)
    }

    abstract fun createAdapter(): AdapterDelegate

    fun getStringRes(res: Int): String = requireContext().getString(res)

    fun getStringWithArgs(res: Int, obj: Any?): String =
        requireContext().getString(res, obj)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.apply {
            val layoutManager = GridLayoutManager(this@BaseProfileOtherFragment.requireContext(), 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 is always the header, because onPostsCollect puts it first, so it
                // fills all 3 spans. Every other cell takes 1 span. For example, 7 publications
                // give a header row and then rows of 3, 3 and 1.
                override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
            }
            this.layoutManager = layoutManager
            adapter = postsAdapterLazy.value
            // Further pages are requested by the listener through viewModel::append, not by this
            // fragment.
            val loadMoreScrollListener = LoadMoreScrollListener(6, viewModel::append, null)
            addOnScrollListener(loadMoreScrollListener)
            addItemDecoration(itemDecorationLazy.value)
        }
        binding.layout.setOnRefreshListener(ProfileOtherCallbacks(this))

        with(viewModel) {
            emptyPostsListFlow.collectEvents(::onPostsCollect)
            isNoExistFlow.collectEvents(::showEmptyPostsLists)
            isFollowedFlow.collectEvents(::onProfileExist)
            // Any emission of uuid ends the refreshing spinner.
            uuid.launchCollect { binding.layout.isRefreshing = false }
        }
    }

    /** The grid: the header row first, then one cell per post or flip. */
    fun onPostsCollect(items: List<Any>) {
        // Posts and flips become grid cells of the matching type; anything else passes through
        // unchanged.
        val rows = items.map {
            when (it) {
                is Post -> ProfilePublicationItem(it.uuid, it.media, it.pinned, PublicationType.POST)
                is Flips -> ProfilePublicationItem(it.uuid, it.media, it.pinned, PublicationType.FLIPS)
                else -> it
            }
        }
        // Items that are not DiffItem are dropped here without any notice. An empty input still
        // yields a list holding only the header.
        postsAdapterLazy.value.submitList(listOf(ProfileHeaderItem) + rows.filterIsInstance<app.adapters.DiffItem>())
    }

    /** The refresh background's colour tells an unavailable profile apart. */
    fun showEmptyPostsLists(isNoExist: Boolean) {
        // true picks the loading colour and false picks the loaded colour.
        val colorRes = if (isNoExist) R.color.profile_header_loading else R.color.profile_header_loaded
        binding.layout.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    /** Pull-to-refresh is offered only while the profile's content may be seen. */
    fun onProfileExist(enabled: Boolean) {
        // The indicator is hidden on every call, whether refresh is enabled or not.
        binding.indicator.visibility = View.GONE
        binding.layout.isEnabled = enabled
    }
}
