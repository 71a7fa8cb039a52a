package com.torribex.live.presentation.fragments.posts.favorites

import app.navigation3.ViewClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ConstraintRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.arrays.ItemArrayHolder
import app.favorites.FavoritesPostsActionsFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesPostsFragment : Hilt_FavoritesPostsFragment<FavoritesPostsViewModel, ConstraintRecyclerBinding>(ConstraintRecyclerBinding::inflate){

    override val viewModel by viewModels<FavoritesPostsViewModel>()

    /**
     * The adapter is created once per fragment, not per view, so it survives view recreation.
     */
    private val adapter by lazy {
        FavoritesPostsActionsFactory(this, 0)() as ItemArrayHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateActionBar()

        // The grid uses 3 columns.
        val layoutManager = GridLayoutManager(
            activity,
            3
        )
        binding!!.recyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = this@FavoritesPostsFragment.adapter
        }

        // Both collectors are tied to the view lifecycle and stop when the view is destroyed.
        // collectLatest drops an unfinished submitData when new PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoritePosts.collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { viewModel.onLoadStateChanged(it) }
        }

        binding!!.menuButton.setOnClickListener(ViewClickListener(this))
    }

}
