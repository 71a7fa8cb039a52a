package com.torribex.live.presentation.fragments.unathorized.posts

import android.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import app.data.dao.SessionRepository
import app.navigation.UnauthorizedRecommendationsProviders
import javax.inject.Inject

@AndroidEntryPoint
class UnauthorizedRecomendationsPostsFragment : Hilt_UnauthorizedRecomendationsPostsFragment<UnauthorizedRecomendationsPostsViewModel>() {

    override val viewModel: UnauthorizedRecomendationsPostsViewModel by viewModels()

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    @Inject
    override lateinit var eventsHandler: SessionRepository

    /**
     * Created once on first access and shown again for every unrouted event. requireContext()
     * requires the fragment to be attached at that point. It is the sign-in prompt
     * (UnauthorizedRecommendationsProviders kind 2): its buttons open the login and the registration.
     */
    private val alertDialog by lazy { UnauthorizedRecommendationsProviders(this, 2).invoke() as AlertDialog }

    override fun createAlertDialog(): AlertDialog = alertDialog

    override fun onResume() {
        super.onResume()
        // Unlike the profile posts screen, results are observed for
        // R.id.unauthorizedContainerFragment.
        observeNavigationResult(R.id.unauthorizedContainerFragment)
    }
}
