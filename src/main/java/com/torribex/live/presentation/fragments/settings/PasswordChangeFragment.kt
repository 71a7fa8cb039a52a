package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel.PasswordErrorType
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PasswordChangeBinding

/**
 * Password-change screen: the text watchers push submit availability and match errors into
 * view-model state, and the view model's flows feed back button state, navigation and error
 * display.
 */
@AndroidEntryPoint
class PasswordChangeFragment :
    BaseFragment<PasswordChangeViewModel, PasswordChangeBinding>(PasswordChangeBinding::inflate) {
    override val isBottomBarVisible: Boolean = false

    override val viewModel: PasswordChangeViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Button availability, navigation and errors all come back through these flows, so the
            // view follows the view-model state rather than the watchers directly.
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
            // The match check runs only on confirm-field edits, so a later change to the
            // new-password field keeps the last match result until the confirm field is edited
            // again.
            confirmPasswordInput.doAfterTextChanged {
                validatePasswordMatch()
                updateButtonAvailability()
            }

            setOnClickAction(backButton) {
                this@PasswordChangeFragment.goBack()
            }

            setOnClickAction(saveButton) {
                this@PasswordChangeFragment.onPasswordChange()
            }
        }
    }

    /**
     * Exact string equality, so case and whitespace count, and two empty fields match and clear
     * the error to NONE.
     */
    private fun validatePasswordMatch() {
        val newPassword = binding.newPasswordInput.text.toString()
        val confirmPassword = binding.confirmPasswordInput.text.toString()
        val isPasswordMatch = newPassword == confirmPassword

        viewModel.run {
            isSubmittingState.value = isPasswordMatch
            errorTypeState.value =
                if (isPasswordMatch) {
                    PasswordErrorType.NONE
                } else {
                    PasswordErrorType.PASSWORD_NOT_MATCHING
                }
        }
    }

    private fun updateButtonAvailability() {
        val currentPassword = binding.currentPasswordInput.text
        val newPassword = binding.newPasswordInput.text
        val confirmPassword = binding.newPasswordInput.text

        // Null text counts as empty, so any blank field read above keeps the button unavailable.
        val canSubmit =
            !currentPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty() && !confirmPassword.isNullOrEmpty()
        viewModel.canSubmitState.value = canSubmit
    }
}
