/*
 * Drives the step where a new password is set after recovery: two text watchers feed both password
 * fields to the view model, whose flows come back as field states, the Next button's enabled
 * state, server messages and a saved signal. Both fields are drawn by
 * applyPasswordValidationState, each with its own layout and message view. Next sends the email
 * from the navigation arguments and the first field's text through recoverPassword inside
 * launchSafe; the repeat field is not sent. tvFooter serves both the repeat field's validation
 * text and server errors, so the later update wins.
 */
package com.torribex.live.presentation.fragments.auth.recovery

import kotlinx.coroutines.flow.filterNotNull
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentRecoveryPasswordBinding
import app.recovery.recoverPassword
import app.auth.nav.PasswordTextWatcher
import recovery.RecoveryPasswordArgs

@AndroidEntryPoint
class RecoveryPasswordFragment :
    Hilt_RecoveryPasswordFragment<RecoveryPasswordViewModel, FragmentRecoveryPasswordBinding>() {
    override val viewModel: RecoveryPasswordViewModel by viewModels()
    /**
     * Read from the navigation arguments; the email may be null, and the click handler turns that
     * into an empty string.
     */
    val navArgs: RecoveryPasswordArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.let {
            it.passwordsMatchEvents.collectSuspend(::onNavigation)
            it.passwordsMatch.collectSuspend(::onNextValidation)
            // these flows are wrapped before they are collected
            it.newPasswordState.filterNotNull().collectSuspend(::onPasswordValidation)
            it.confirmPasswordState.filterNotNull().collectSuspend(::onRepeatPasswordValidation)
            it.errorMessageEvents.filterNotNull().collectSuspend(::onServerError)
        }
        // Both fields share one watcher class that gets the binding and this fragment; 0 and 1
        // tell the password field from the repeat field.
        binding.passwordInput.addTextChangedListener(PasswordTextWatcher(binding, this, 0))
        binding.repeatPasswordInput.addTextChangedListener(PasswordTextWatcher(binding, this, 1))
        binding.nextButton.setOnClickListener {
            // The password text is read at click time, not taken from the view model's state.
            viewModel.launchSafe { viewModel.recoverPassword(navArgs.email.orEmpty(), binding.passwordInput.text.toString()) }
        }
        // Back is a plain navigateUp, while a successful save in onNavigation pops all the way to
        // loginFragment.
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Maps one password state to a field's look: Empty gives the plain background with no icon and
     * hides the message; DataError and EqualsError use the error background and icon and show the
     * weak-password or mismatch text; Done gives the success background with no icon and hides the
     * message. A hidden message view keeps its last text. Any other state leaves the field as it
     * was.
     */
    fun applyPasswordValidationState(
        state1: PasswordValidationState,
        inputLayout: TextInputLayout,
        errorTextView: MaterialTextView
    ) {
        state1.let {
            when (state1) {
                PasswordValidationState.Empty -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.INVISIBLE
                }

                PasswordValidationState.DataError -> {
                    inputLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_error)
                    inputLayout.endIconDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_input)
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = getString(R.string.weak_password)
                }

                PasswordValidationState.EqualsError -> {
                    inputLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_error)
                    inputLayout.endIconDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_input)
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = getString(R.string.password_mismatch)
                }

                PasswordValidationState.Done -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_success)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.INVISIBLE
                }

                else -> {}
            }
        }
    }

    /** The new password was saved: back to the login screen. */
    private fun onNavigation(saved: Boolean) {
        // Inclusive false removes everything above loginFragment and leaves it on top; a false
        // emission does nothing.
        if (saved) findNavController().popBackStack(R.id.loginFragment, false)
    }

    private fun onNextValidation(isValid: Boolean) {
        binding.nextButton.isEnabled = isValid
    }

    private fun onPasswordValidation(state: PasswordValidationState) {
        applyPasswordValidationState(state, binding.passwordLayout, binding.tvSubtitle)
    }

    private fun onRepeatPasswordValidation(state: PasswordValidationState) {
        applyPasswordValidationState(state, binding.confirmPasswordLayout, binding.tvFooter)
    }

    private fun onServerError(message: String) {
        // This writes into tvFooter, the same view the repeat-password state uses, so the next
        // repeat-field state can hide or overwrite the server message.
        binding.tvFooter.visibility = View.VISIBLE
        binding.tvFooter.text = message
    }
}
