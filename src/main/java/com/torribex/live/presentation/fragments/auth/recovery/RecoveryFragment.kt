/*
 * Drives the first recovery screen: each change in the email field goes to the view model's
 * validateMail, and the view model answers through five flows that this fragment turns into an
 * input error, the Next button's enabled state, or navigation. Three handlers write the email
 * field's error (format check, unknown account, server message), so whichever emits last decides
 * what is shown. Navigation carries the address to the code screen under the "email" key, or pops
 * back when the address is null.
 */
package com.torribex.live.presentation.fragments.auth.recovery

import kotlinx.coroutines.flow.filterNotNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.recovery.EmailValidationState
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentRecoveryBinding
import app.auth.nav.RecoveryFragmentClickListener

@AndroidEntryPoint
class RecoveryFragment :
    Hilt_RecoveryFragment<RecoveryViewModel, FragmentRecoveryBinding>() {
    override val viewModel: RecoveryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.emailEvents.collectSuspend(::onNavigation)
            // the validation state flow is wrapped before it is collected
            it.emailState.filterNotNull().collectSuspend(::onEmailValidation)
            it.codeEvents.collectSuspend(::onNextValidation)
            it.unauthorizedEvents.collectSuspend(::onEmailAlreadyExist)
            it.serverErrorEvents.collectEvents(::onServerError)
        }
        // The Editable may be null; orEmpty turns that into an empty string, so validateMail
        // always gets a non-null value.
        binding.emailInput.addTextChangedListener { viewModel.validateMail(it?.toString().orEmpty()) }
        // Both buttons use one listener class that holds this fragment; the second argument, 0
        // here and 1 on the back button, is what tells them apart.
        binding.nextButton.setOnClickListener(RecoveryFragmentClickListener(this, 0))
        binding.backButton.setOnClickListener(RecoveryFragmentClickListener(this, 1))
    }

    /** An email leads to the code screen for it; null goes back to login. */
    private fun onNavigation(email: String?) {
        if (email == null) {
            findNavController().popBackStack()
        } else {
            findNavController().navigate(R.id.toVerifyCode, bundleOf("email" to email))
        }
    }

    private fun onEmailValidation(state: EmailValidationState) {
        // Only INVALID shows the message; any other state clears the error, which also removes an
        // earlier not-found or server message.
        binding.emailInput.error =
            if (state == EmailValidationState.INVALID) getString(R.string.error_invalid_email) else null
    }

    private fun onNextValidation(isValid: Boolean) {
        binding.nextButton.isEnabled = isValid
    }

    /** The server knows no account for this address. */
    private fun onEmailAlreadyExist(notFound: Boolean) {
        binding.emailInput.error = if (notFound) getString(R.string.email_not_found) else null
    }

    private fun onServerError(message: String?) {
        // Focus moves to the field first so the message appears next to it; a null message clears
        // the error instead.
        binding.emailInput.requestFocus()
        binding.emailInput.error = message
    }
}
