/*
 * Shows favorite posts as a three-column grid. The view model's cached paging data is submitted to
 * an adapter built by FavoritesPostsActionsFactory, and the adapter's load states are sent back to
 * the view model. Taps arrive as view model events, collected while the screen is started.
 * onNavigation opens the detailed list at the tapped position, and the menu button navigates up.
 */
package com.torribex.live.presentation.fragments.posts.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ConstraintRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import app.adapters.DiffItem
import app.arrays.ItemArrayHolder
import androidx.paging.PagingData
import app.favorites.FavoritesPostsActionsFactory
import app.favorites.PositionHolder
import app.favorites.RepeatOnStartedJob
import app.favorites.ToDetailedListDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesPostsFragment : Hilt_FavoritesPostsFragment<FavoritesPostsViewModel, ConstraintRecyclerBinding>(){

    override val viewModel by viewModels<FavoritesPostsViewModel>()

    /**
     * Lazy, so the factory runs on first use in onViewCreated; as a fragment property it outlives
     * each view.
     */
    private val adapter by lazy {
        FavoritesPostsActionsFactory(this, 0)() as ItemArrayHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three cells per row.
        val layoutManager = GridLayoutManager(
            activity,
            3
        )
        binding!!.recyclerView.apply {
            setLayoutManager(layoutManager)
            // The this@ label is needed because inside apply a bare adapter names
            // RecyclerView.adapter.
            adapter = this@FavoritesPostsFragment.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer paging data arrives;
            // collection stops when the view is destroyed.
            viewModel.cachedUiState.collectLatest { adapter.submitData(it as PagingData<DiffItem>) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Load states go back to the view model, closing the loop with cachedUiState above.
            adapter.loadStateFlow.collectLatest { viewModel.onLoadStateChanged(it) }
        }

        binding!!.menuButton.setOnClickListener { closeFragment() }
        // The grid's taps arrive as the view model's events while the screen is started.
        viewLifecycleOwner.lifecycleScope.launch(block = RepeatOnStartedJob(this))
    }

    /** The back button. */
    fun closeFragment() = navigateUp()

    /** A tapped cell opens the detailed list of the favorites at its position. */
    fun onNavigation(event: Any?) {
        // Events that are not a PositionHolder are ignored.
        if (event is PositionHolder) navigateWithCallback(ToDetailedListDirections(event.position), null)
    }

}
