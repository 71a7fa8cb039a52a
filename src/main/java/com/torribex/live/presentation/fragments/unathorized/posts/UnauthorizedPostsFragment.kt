package com.torribex.live.presentation.fragments.unathorized.posts

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import app.data.dao.SessionRepository
import app.navigation.TopInsertObserver
import app.navigation.UnauthorizedPostsProviders
import javax.inject.Inject

@AndroidEntryPoint
class UnauthorizedPostsFragment : Hilt_UnauthorizedPostsFragment<UnauthorizedPostsViewModel>() {

    override val viewModel: UnauthorizedPostsViewModel by viewModels()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    @Inject
    override lateinit var eventsHandler: SessionRepository

    /**
     * Built once on first access and reused afterwards. requireContext() means that first access
     * must happen while the fragment is attached. It is the sign-in prompt (UnauthorizedPostsProviders
     * kind 2): its buttons open the login and the registration.
     */
    private val alertDialog by lazy { UnauthorizedPostsProviders(this, 2).invoke() as AlertDialog }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postsAdapter.registerAdapterDataObserver(TopInsertObserver {
            // initialPosition is the required navigation argument read by the view model.
            getRecyclerView().scrollToPosition(viewModel.initialPosition)
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createAlertDialog(): AlertDialog = alertDialog

    /**
     * Auto-play is always off for this list.
     */
    override val isAutoPlay: Boolean get() = false

    override fun onResume() {
        super.onResume()
        observeNavigationResult(R.id.postsProfileFragment)
    }
}
