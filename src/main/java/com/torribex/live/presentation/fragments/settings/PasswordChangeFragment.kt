/*
 * Lets the user change their password on a screen without the bottom bar. Every edit in the three
 * text fields recomputes whether all three are non-empty and writes that to the view model's
 * canSubmitState. An edit of the confirmation field also compares it with the new password and
 * writes the result to errorTypeState. The view model's canSubmitFlow, errorTypeFlow and
 * passwordEventsFlow then drive the save button, the error label and the success dialog, so the
 * text watchers only write state and never touch those views. Saving clears the error and runs
 * changePassword through the view model's launchSafe.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel.PasswordErrorType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PasswordChangeBinding
import app.settings.actions.PasswordChangeEvent
import app.settings.actions.changePassword
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torribex.live.R

@AndroidEntryPoint
class PasswordChangeFragment :
    Hilt_PasswordChangeFragment<PasswordChangeViewModel, PasswordChangeBinding>() {
    override val isBottomBarVisible: Boolean = false

    override val viewModel: PasswordChangeViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the three flows is paired with the handler for one part of the view: the save
        // button, the success dialog and the error label.
        with(viewModel) {
            canSubmitFlow.collectSuspend  { onButtonAvailability(it) }
            passwordEventsFlow.collectSuspend  { onNavigation(it) }
            errorTypeFlow.collectSuspend  { onError(it) }
        }

        with(binding) {
            currentPasswordInput.doAfterTextChanged {
                updateButtonAvailability()
            }
            newPasswordInput.doAfterTextChanged {
                updateButtonAvailability()
            }
            // The match is checked only on edits to this field, so an edit to the new password
            // alone does not recompute it.
            confirmPasswordInput.doAfterTextChanged {
                validatePasswordMatch()
                updateButtonAvailability()
            }

            backButton.setOnClickListener {
                this@PasswordChangeFragment.navigateUp()
            }

            saveButton.setOnClickListener {
                this@PasswordChangeFragment.onPasswordChange()
            }
        }
    }

    /**
     * Compares the new and confirmation texts exactly, so case and spaces count: "abc" and "abc "
     * differ. A match sets errorTypeState to NONE and isSubmittingState to false. A mismatch sets
     * PASSWORD_NOT_MATCHING and true. errorTypeFlow then shows the result through onError.
     */
    private fun validatePasswordMatch() {
        val newPassword = binding.newPasswordInput.text.toString()
        val confirmPassword = binding.confirmPasswordInput.text.toString()
        val isPasswordMatch = newPassword == confirmPassword

        viewModel.run {
            isSubmittingState.value = !isPasswordMatch
            errorTypeState.value =
                if (isPasswordMatch) {
                    PasswordErrorType.NONE
                } else {
                    PasswordErrorType.PASSWORD_NOT_MATCHING
                }
        }
    }

    /**
     * Checks only that each field holds at least one character, not that the passwords match. With
     * "a", "b", "c" canSubmit is true while errorTypeState still reports a mismatch.
     */
    private fun updateButtonAvailability() {
        val currentPassword = binding.currentPasswordInput.text
        val newPassword = binding.newPasswordInput.text
        val confirmPassword = binding.confirmPasswordInput.text

        val canSubmit =
            !currentPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty() && !confirmPassword.isNullOrEmpty()
        viewModel.canSubmitState.value = canSubmit
    }

    private fun onButtonAvailability(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    /** The fields are sent as typed; an earlier error is cleared before the request. */
    private fun onPasswordChange() {
        val current = binding.currentPasswordInput.text.toString()
        val new = binding.newPasswordInput.text.toString()
        viewModel.errorTypeState.value = PasswordErrorType.NONE
        viewModel.launchSafe { changePassword(viewModel, current, new) }
    }

    /** After a change the user is told so, and confirming leaves the screen. */
    private fun onNavigation(event: PasswordChangeEvent) {
        when (event) {
            PasswordChangeEvent.Success -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.title_change_password_dialog)
                .setMessage(R.string.msg_change_password_dialog)
                .setPositiveButton(R.string.btn_ok) { _, _ -> navigateUp() }
                .show()
        }
    }

    /**
     * NONE hides the label with INVISIBLE rather than GONE, so it keeps its space and the layout
     * does not shift as errors come and go. Every other type shows the label with the text for
     * that type.
     */
    private fun onError(type: PasswordErrorType) {
        val errorText = binding.errorText
        errorText.visibility = if (type == PasswordErrorType.NONE) View.INVISIBLE else View.VISIBLE
        errorText.text = when (type) {
            PasswordErrorType.NONE -> ""
            PasswordErrorType.PASSWORD_NOT_MATCHING -> getString(R.string.password_not_match)
            PasswordErrorType.BAD_PASSWORD -> getString(R.string.wrong_old_password)
        }
    }
}
