/*
 * Shows recommended flips in a ViewPager2 and maps each FlipsEvent to a navigation step, like the
 * profile viewer but with the recommendations destinations. When the arguments ask for it,
 * onCreate sets up a shared-element enter transition. The class is open, but the pager and
 * onCreate are final, so subclasses keep that setup.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import android.os.Bundle
import android.transition.TransitionInflater
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import flips.BaseRecommendationsFlipsViewingViewModel
import app.flips.actions.FlipsEvent
import app.flips.actions.showFlipMenu
import flips.FlipsListEvent
import app.flips.actions.FlipsUuidEvent
import app.flips.actions.FlipsVideoShareEvent
import app.flips.actions.FlipsViewingEvent
import flips.MoreEvent
import app.flips.actions.ProfileUuidEvent
import flips.ReportEvent
import flips.ShareEvent
import app.flips.actions.StatisticPostDestination
import app.flips.actions.TagEvent
import viewing.RecommendationsToFlipsUuidDirections
import app.directions.ToMineProfileDirections
import app.directions.ToOtherProfileDirections
import app.directions.ToPostsByTagDirections
import app.directions.ToShareFlipsVideoDirections

@AndroidEntryPoint
internal open class RecommendationsFlipsViewingFragment :
    Hilt_RecommendationsFlipsViewingFragment<BaseRecommendationsFlipsViewingViewModel>() {

    /**
     * The property is typed as the base view model, so the base fragment and any subclass see only
     * that contract. The instance is still created as RecommendationsFlipsViewingViewModel.
     */
    override val viewModel: BaseRecommendationsFlipsViewingViewModel by viewModels<RecommendationsFlipsViewingViewModel>()

    final override val pager: ViewPager2 get() = binding!!.vpFlipsList

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only when the postponeEnterTransition argument is true does the screen play a
        // shared-element move transition. Otherwise it enters normally.
        if (viewModel.isCommentsHidden) {
            sharedElementEnterTransition = TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move)

            // Postponed only on first creation, so after recreation from saved state the screen
            // appears without waiting. A postponed transition holds the screen until
            // startPostponedEnterTransition is called.
            if (savedInstanceState == null) {
                postponeEnterTransition()
            }
        }
    }

    override fun renderNavigation(event: FlipsEvent) {
        when (event) {
            is FlipsViewingEvent -> {
                navigateUp()
            }

            is FlipsVideoShareEvent -> {
                navigateWithCallback(ToShareFlipsVideoDirections(event.flipsUuid, event.videoData), null)
            }

            is FlipsUuidEvent -> {
                navigateWithCallback(RecommendationsToFlipsUuidDirections(event.flipsUuid), null)
            }

            is ProfileUuidEvent -> {
                navigateWithCallback(ToOtherProfileDirections(event.profileUuid), null)
            }

            is ShareEvent -> {
                navigateWithCallback(ActionOnlyNavDirections(R.id.toFindAccounts), null)
            }

            is ReportEvent -> {
                navigateWithCallback(ActionOnlyNavDirections(R.id.toRegistrationDialog), null)
            }

            is FlipsEvent.MinePostOptions, is FlipsEvent.OtherPostOptions -> showFlipMenu(event)

            is MoreEvent -> {
                navigateWithCallback(ActionOnlyNavDirections(R.id.toActions), null)
            }

            is FlipsListEvent -> {
                // Unlike the profile viewer, the flips-list event leads to the user's own profile
                // screen.
                navigateWithCallback(ToMineProfileDirections(), null)
            }

            // Statistics are not opened from this screen.
            is StatisticPostDestination -> Unit

            is TagEvent -> {
                navigateWithCallback(ToPostsByTagDirections(event.tag), null)
            }
        }
    }

}
