/*
 * Asks the user to confirm account deletion and moves on to the countdown screen. The delete
 * button asks the view model to show a confirmation, which comes back as a showDialogEvents event
 * and opens a dialog here. Confirming runs DeleteAccountFragmentAction. Navigation events from the
 * view model either open the countdown with the allowed number of days or close this screen.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentDeleteAccountBinding
import app.settings.actions.ToDeleteCounter
import app.settings3.DeleteAccountFragmentAction
import app.settings3.DeleteCounterArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torribex.live.R
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class DeleteAccountFragment :
    Hilt_DeleteAccountFragment<DeleteAccountViewModel, FragmentDeleteAccountBinding>() {

    private val deleteAccountViewModel: DeleteAccountViewModel by viewModels()

    /**
     * Returns the same lazily created instance as deleteAccountViewModel, so the base class and
     * this fragment work with one view model.
     */
    override val viewModel: DeleteAccountViewModel
        get() = deleteAccountViewModel

    /**
     * Unlike the other settings screens in this package shown here, this one keeps the bottom bar
     * visible.
     */
    override val isBottomBarVisible: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            deleteButton.setOnClickAction(deleteAccountViewModel::showConfirmationDialog)
            backIcon.setOnClickAction(deleteAccountViewModel::back)
        }

        deleteAccountViewModel.showDialogEvents.collectEvents { ->
            onShowDialog()
        }
        deleteAccountViewModel.navigation.collectSuspend {
            onNavigation(it)
        }
    }

    /** Confirming starts the deletion (DeleteAccountFragmentAction); "not now" only closes the dialog. */
    private fun onShowDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_account_title)
            .setMessage(R.string.delete_account_message)
            .setPositiveButton(R.string.delete_account_confirm) { _, _ -> DeleteAccountFragmentAction(this, 0).invoke() }
            .setNegativeButton(R.string.not_now, null)
            .show()
    }

    private fun onNavigation(event: Any) {
        // ToDeleteCounter carries daysDeletionAllowed into the next destination; any other event,
        // whatever its type, navigates up.
        when (event) {
            is ToDeleteCounter -> navigateTo(DeleteCounterArgs(event.daysDeletionAllowed))
            else -> navigateUp()
        }
    }
}
