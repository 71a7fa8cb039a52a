/*
 * Signed-out flips viewer. It exposes its own view model to the base class through the viewModel
 * override and builds a single FlipsAdapterDelegate. It routes each FlipsNavigation event to one
 * outcome: close goes up; share, comments, other profile and tag open their screens with no
 * callback; statistics, profile flips and profile stories show the sign-in alert; an unauthorized
 * event opens the registration dialog. Ignored and unmatched events do nothing.
 */
package com.torribex.live.presentation.fragments.unathorized.recommendations.flips

import com.torribex.live.R
import ui.adapters.AdapterDelegate
import android.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.unathorized.AlertUnauthorizedDialog
import events.FlipsEventListener
import app.common.adapter.FlipsAdapterDelegate
import app.navigation.actions.ToCommentsArgs
import app.navigation.actions.ToOtherProfileArgs
import app.navigation.actions.ToPostsByTagArgs
import app.navigation.actions.ToShareFlipsArgs
import app.flips.actions.BaseFlipsViewingViewModel
import flipsviewing.FlipsNavigation
import flipsviewing.FlipsProfileStoryEvent
import app.flips.actions.FlipsUuidEvent
import app.flips.actions.FlipsVideoShareEvent
import app.flips.actions.FlipsViewingEvent
import flipsviewing.IgnoredFlipsEvent
import flipsviewing.ProfileFlipsEvent
import app.flips.actions.ProfileUuidEvent
import flipsviewing.StatisticPostEvent
import app.flips.actions.TagEvent
import flipsviewing.UnauthorizedEvent

class UnauthRecommendationsFlipsViewingFragment : Hilt_UnauthRecommendationsFlipsViewingFragment() {

    /**
     * Fragment-scoped, created on first access and kept for the fragment's lifetime.
     */
    private val flipsViewModel: UnauthRecommendationsFlipsViewingViewModel by viewModels()

    /**
     * Public and lazily created. The cast throws unless the host activity is a GeneralActivity.
     */
    val alertDialog: AlertDialog by lazy {
        AlertUnauthorizedDialog.create(requireActivity() as GeneralActivity)
    }

    /**
     * Every base-class read of viewModel resolves to the guest view model.
     */
    override val viewModel: BaseFlipsViewingViewModel
        get() = flipsViewModel

    /** The rows' events handler, as the viewers' delegates take it. */
    val sessionRepository get() = eventsHandler

    /**
     * The single delegate renders every flip row. The FlipsEventListener built from this fragment
     * carries row actions back here.
     */
    override fun createDataSourceFactories(): Array<AdapterDelegate> {
        return arrayOf(
            FlipsAdapterDelegate(
                FlipsEventListener(this),
                cacheDataSourceFactory,
                sessionRepository,
                1
            )
        )
    }

    /**
     * IgnoredFlipsEvent and the else branch are both deliberate no-ops. Every navigating branch
     * passes a null callback.
     */
    override fun renderNavigation(navigation: FlipsNavigation) {
        when (navigation) {
            is FlipsViewingEvent -> {
                navigateUp()
            }
            is FlipsVideoShareEvent -> {
                // Forwards both the flips uuid and its video data to the share screen.
                navigateWithCallback(
                    ToShareFlipsArgs(
                        navigation.flipsUuid,
                        navigation.videoData,
                    ),
                    null
                )
            }
            is FlipsUuidEvent -> {
                // Comments are opened for the event's flips uuid.
                navigateWithCallback(
                    ToCommentsArgs(
                        navigation.flipsUuid
                    ),
                    null
                )
            }
            is ProfileUuidEvent -> {
                // Opens the profile for the event's profile uuid.
                navigateWithCallback(
                    ToOtherProfileArgs(
                        navigation.profileUuid
                    ),
                    null
                )
            }
            is StatisticPostEvent -> {
                // Statistics need a session, so the alert is shown instead of navigating.
                alertDialog.show()
            }
            is UnauthorizedEvent -> {
                // ActionOnlyNavDirections carries no arguments, only the registration action id.
                navigateWithCallback(ActionOnlyNavDirections(R.id.toRegistrationDialog), null)
            }
            is ProfileFlipsEvent -> {
                // Profile flips are blocked behind the alert.
                alertDialog.show()
            }
            is FlipsProfileStoryEvent -> {
                // Profile stories are blocked behind the alert.
                alertDialog.show()
            }
            is IgnoredFlipsEvent -> {}
            is TagEvent -> {
                // Opens posts filtered by the event's tag.
                navigateWithCallback(
                    ToPostsByTagArgs(
                        navigation.tag
                    ),
                    null
                )
            }

            else -> {}
        }
    }

}
