/*
 * Maps FlipsEvent values from a single-flip viewer to navigation steps, using this screen's own
 * directions and calling navigate rather than navigateWithCallback. It extends
 * BaseFlipsViewingFragment directly and creates SingleFlipsViewingViewModel behind the
 * BaseRecommendationsFlipsViewingViewModel type.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import flips.BaseRecommendationsFlipsViewingViewModel
import flips.FlipsEvent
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
import viewing.SingleToFlipsListDirections
import viewing.SingleToFlipsUuidDirections
import viewing.SingleToOtherProfileDirections
import viewing.SingleToShareFlipsDirections
import viewing.SingleToStatisticDirections
import viewing.SingleToTagPostsDirections

@AndroidEntryPoint
internal class SingleFlipsViewingFragment :
    BaseFlipsViewingFragment<BaseRecommendationsFlipsViewingViewModel>() {

    override val viewModel: BaseRecommendationsFlipsViewingViewModel by viewModels<SingleFlipsViewingViewModel>()

    /**
     * binding!! throws if the pager is read while no view binding exists.
     */
    override val pager: ViewPager2 get() = binding!!.vpFlipsList

    override fun renderNavigation(event: FlipsEvent) {
        // This when takes the FlipsEvent type from the flips package, unlike the two other
        // viewers, which use the one from app.flips.actions.
        when (event) {
            is FlipsViewingEvent -> {
                navigateUp()
            }

            is FlipsVideoShareEvent -> {
                navigate(SingleToShareFlipsDirections(event.flipsUuid, event.videoData), null)
            }

            is FlipsUuidEvent -> {
                navigate(SingleToFlipsUuidDirections(event.flipsUuid), null)
            }

            is ProfileUuidEvent -> {
                navigate(SingleToOtherProfileDirections(event.profileUuid), null)
            }

            is ShareEvent -> {
                // The share, report and more events go to destinations given as numeric action ids
                // instead of named R.id constants.
                navigate(ActionOnlyNavDirections(2131363086), null)
            }

            is ReportEvent -> {
                navigate(ActionOnlyNavDirections(2131363129), null)
            }

            is MoreEvent -> {
                navigate(ActionOnlyNavDirections(2131363055), null)
            }

            is FlipsListEvent -> {
                navigate(SingleToFlipsListDirections(), null)
            }

            is StatisticPostDestination -> {
                // Statistics open here, unlike in the recommendations viewer, which ignores that
                // event.
                navigate(SingleToStatisticDirections(event.args), null)
            }

            is TagEvent -> {
                navigate(SingleToTagPostsDirections(event.tag), null)
            }
        }
    }

}
