/*
 * Pages through one profile's flips in a ViewPager2 and turns each FlipsEvent from the view model
 * into a navigation step. Most events navigate through navigateWithCallback with no callback. The
 * viewing event goes back with navigateUp, and post options open a menu in place. When content
 * arrives, the pager jumps to the flip the screen was opened for.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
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
import app.common.adapter.FlipListItem
import viewing.ToFlipsListDirections
import viewing.ToFlipsUuidDirections
import app.directions.ToOtherProfileWithIdType
import app.directions.ToShareFlipsDirections
import app.directions.ToStatisticDirections
import app.directions.ToTagPostsDirections

@AndroidEntryPoint
internal class ProfileFlipsViewingFragment :
    Hilt_ProfileFlipsViewingFragment<ProfileFlipsViewingViewModel>() {

    override val viewModel by viewModels<ProfileFlipsViewingViewModel>()

    /**
     * Uses binding!!, so reading the pager before the view is bound or after the binding is
     * released throws.
     */
    override val pager: ViewPager2 get() = binding!!.vpFlipsList

    override fun renderNavigation(event: FlipsEvent) {
        when (event) {
            is FlipsViewingEvent -> {
                navigateUp()
            }

            is FlipsVideoShareEvent -> {
                navigateWithCallback(ToShareFlipsDirections(event.flipsUuid, event.videoData), null)
            }

            is FlipsUuidEvent -> {
                navigateWithCallback(ToFlipsUuidDirections(event.flipsUuid), null)
            }

            is ProfileUuidEvent -> {
                navigateWithCallback(ToOtherProfileWithIdType(event.profileUuid), null)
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
                navigateWithCallback(ToFlipsListDirections(), null)
            }

            is StatisticPostDestination -> {
                navigateWithCallback(ToStatisticDirections(event.args), null)
            }

            is TagEvent -> {
                navigateWithCallback(ToTagPostsDirections(event.tag), null)
            }
        }
    }

    override fun onContent2(data: List<FlipListItem>) {
        // Finds the position of the flip given as initialFlipsUuid. A uuid that is not found gives
        // -1, which is raised to 0. For items [a, b, c], uuid b selects page 1 and an unknown uuid
        // selects page 0.
        val index = data
            .indexOfFirst { it.uuid == viewModel.initialFlipsUuid }
            .coerceAtLeast(0)

        // Passing false jumps straight to the page without a smooth-scroll animation.
        pager.setCurrentItem(index, false)
    }

}
