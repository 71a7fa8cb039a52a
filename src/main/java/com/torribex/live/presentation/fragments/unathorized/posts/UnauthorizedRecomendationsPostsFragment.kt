package com.torribex.live.presentation.fragments.unathorized.posts

import android.app.AlertDialog
import androidx.fragment.app.viewModels
import cache.CacheDataSourceFactory
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import events.EventsHandler
import javax.inject.Inject

@AndroidEntryPoint
class UnauthorizedRecomendationsPostsFragment : BaseUnauthorizedPostsFragment<UnauthorizedRecomendationsPostsViewModel>() {

    override val viewModel: UnauthorizedRecomendationsPostsViewModel by viewModels()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSourceFactory

    @Inject
    override lateinit var eventsHandler: EventsHandler

    /**
     * Created once on first access and shown again for every unrouted event. requireContext()
     * requires the fragment to be attached at that point.
     */
    private val alertDialog by lazy {
        AlertDialog.Builder(
            requireContext(),
            R.style.AlertDialogTheme
        )
            .setMessage(R.string.recommendations_update_feed)
            .setPositiveButton(R.string.refresh, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun createAlertDialog(): AlertDialog = alertDialog

    override fun c0() {
        super.c0()
        // Unlike the profile posts screen, results are observed for
        // R.id.unauthorizedContainerFragment.
        observeNavigationResult(R.id.unauthorizedContainerFragment)
    }
}
