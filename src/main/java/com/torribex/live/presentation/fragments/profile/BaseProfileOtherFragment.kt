package com.torribex.live.presentation.fragments.profile

import ui.adapters.MultiHolderAdapter

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.torribex.live.presentation.fragments.base.BaseFragment

import app.ui.binding.ProfileOtherBinding

import app.recycler.GridSpacingDecoration

import postsadapter.PostsGridAdapter

import app.profile2.ProfileOtherBaseViewModel

import app.fragments.LoadingStateCollector
import app.fragments.ProfileEventHandler

import paging.LoadMoreScrollListener

/**
 * Shared grid screen for another user's profile. Subclasses supply the item adapter.
 */
abstract class BaseProfileOtherFragment<VM : ProfileOtherBaseViewModel> :
    BaseFragment<VM, ProfileOtherBinding>(ProfileOtherBinding::inflate) {

    final override val isBottomBarVisible: Boolean
        get() = true

    /**
     * The adapter and decoration are built once per fragment instance and reused when the view is
     * recreated.
     */
    private val postsAdapterLazy =
        lazy { PostsGridAdapter(createAdapter()) }

    private val itemDecorationLazy = lazy {
        GridSpacingDecoration(3, 3)
    }

    abstract fun createAdapter(): MultiHolderAdapter

    fun getStringRes(res: Int): String = requireContext().getString(res)

    fun getStringWithArgs(res: Int, obj: Any?): String =
        requireContext().getString(res, obj)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rv.apply {
            // Three columns. ProfileEventHandler decides how many spans each position takes.
            val layoutManager = GridLayoutManager(this@BaseProfileOtherFragment.requireContext(), 3)
            layoutManager.spanSizeLookup = ProfileEventHandler(this@BaseProfileOtherFragment)
            this.layoutManager = layoutManager
            adapter = postsAdapterLazy.value
            // Further pages are requested through viewModel.append as the list scrolls.
            val loadMoreScrollListener = LoadMoreScrollListener(6, viewModel::append, null)
            addOnScrollListener(loadMoreScrollListener)
            addItemDecoration(itemDecorationLazy.value)
        }
        binding.sr.setOnRefreshListener(LoadingStateCollector(this))

        with(viewModel) {
            emptyPostsListFlow.collectEvents(::onPostsCollect)
            isNoExistFlow.collectEvents(::showEmptyPostsLists)
            isFollowedFlow.collectEvents(::onProfileExist)
            // Any emission from uuid ends the pull-to-refresh spinner.
            uuid.launchCollect { binding.sr.isRefreshing = false }
        }
    }
}
