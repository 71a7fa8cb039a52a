/*
 * Shows the deletion countdown and lets the user delete the account now, cancel the deletion, or
 * go back. Three view-model flows feed the screen: the counter value, whether the delete button is
 * enabled, and navigation events. The three buttons only forward clicks to the matching view-model
 * methods. The enabled state comes solely from isDeleteButtonEnabled, so the fragment never
 * decides on its own when deletion is allowed.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentDeleteCounterBinding
import app.settings.actions.DeleteCounterRequested
import app.settings3.LoginWithoutAccountDirections
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class DeleteCounterFragment : Hilt_DeleteCounterFragment<DeleteCounterViewModel, FragmentDeleteCounterBinding>() {

    private val deleteCounterViewModel: DeleteCounterViewModel by viewModels()

    override val viewModel: DeleteCounterViewModel
        get() = deleteCounterViewModel

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deleteCounterViewModel.navigation.collectSuspend {
            onNavigation(it)
        }
        deleteCounterViewModel.deletionCounter.collectSuspend {
            onDeletionCounter(it)
        }

        deleteCounterViewModel.isDeleteButtonEnabled.collectSuspend {
            onDeleteButton(it)
        }

        with(binding) {
            deleteAccountButton.setOnClickAction(deleteCounterViewModel::deleteAccount)
            cancelDeletionButton.setOnClickAction(deleteCounterViewModel::cancelDeletion)
            backIcon.setOnClickAction(deleteCounterViewModel::back)
        }
    }

    /** Once the account is deleted the user is signed out and sent to the sign-in screen. */
    private fun onNavigation(event: DeleteCounterRequested) {
        when (event) {
            // Only LOGGED_OUT opens the sign-in destination; every other value simply navigates
            // up.
            DeleteCounterRequested.LOGGED_OUT -> navigateTo(LoginWithoutAccountDirections())
            else -> navigateUp()
        }
    }

    /** The days left before the account can be deleted. */
    private fun onDeletionCounter(days: Long) {
        // The raw number is shown with no unit or formatting, e.g. 3 becomes "3".
        binding.tvMinutes.text = days.toString()
    }

    private fun onDeleteButton(enabled: Boolean) {
        binding.deleteAccountButton.isEnabled = enabled
    }
}
