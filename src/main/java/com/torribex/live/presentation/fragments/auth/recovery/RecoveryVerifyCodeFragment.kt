/*
 * Drives the code check step: the code field goes to validateCode on each change, Next submits the
 * address from the navigation arguments with the typed code, and five view model flows set the
 * Next button, a resend countdown, the code field's error and navigation onward. Two handlers
 * write nextButton.isEnabled, onNextValidation fed by resendEvents and the check-limit handler, so
 * the latest emission decides. The address passed in is shown in the message text and handed on to
 * the password screen.
 */
package com.torribex.live.presentation.fragments.auth.recovery

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentRecoveryVerifyCodeBinding
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.auth.nav.RecoveryVerifyCodeArgs
import app.auth.nav.RecoveryVerifyCodeClickListener

@AndroidEntryPoint
class RecoveryVerifyCodeFragment :
    Hilt_RecoveryVerifyCodeFragment<RecoveryVerifyCodeViewModel, FragmentRecoveryVerifyCodeBinding>() {
    override val viewModel: RecoveryVerifyCodeViewModel by viewModels()
    val navArgs: RecoveryVerifyCodeArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.codeInputEvents.collectSuspend(::onNavigation)
            it.resendEvents.collectSuspend(::onNextValidation)
            it.timerEvents.collectSuspend(::onResendSeconds)
            it.serverErrorEvents.collectEvents(::onServerError)
            it.verifiedEvents.collectEvents(::onVerifCodeCheckLimitReached)
        }
        binding.codeInput.addTextChangedListener { viewModel.validateCode(it?.toString().orEmpty()) }
        // A null email argument is submitted as an empty string; the code is sent exactly as
        // typed.
        binding.nextButton.setOnClickListener { viewModel.submitCode(navArgs.email.orEmpty(), binding.codeInput.text.toString()) }
        binding.backButton.setOnClickListener(RecoveryVerifyCodeClickListener(this, 0))
        binding.resendButton.setOnClickListener(RecoveryVerifyCodeClickListener(this, 1))
        // navArgs.email fills the placeholder of the sent_verification_code string.
        binding.messageText.text = getString(R.string.sent_verification_code, navArgs.email)
    }

    /** A checked code leads to the new-password screen for this address. */
    private fun onNavigation(email: String) {
        findNavController().navigate(R.id.toRecoveryPassword, bundleOf("email" to email))
    }

    private fun onNextValidation(isValid: Boolean) {
        binding.nextButton.isEnabled = isValid
    }

    /** Seconds left before a new code may be asked for; 0 offers the resend. */
    private fun onResendSeconds(seconds: Long) {
        // Example: 125 seconds shows 2:05 and 59 shows 0:59; minutes are not padded, so 600 shows
        // 10:00.
        binding.resendButton.text = if (seconds == 0L) {
            getString(R.string.resend)
        } else {
            "${seconds / 60}:${"%02d".format(seconds % 60)}"
        }
    }

    private fun onServerError(message: String?) {
        binding.codeInput.error = message
    }

    private fun onVerifCodeCheckLimitReached(reached: Boolean) {
        // Once reached, Next stays disabled until another emission enables it; false clears the
        // error, including any server message.
        binding.codeInput.error = if (reached) getString(R.string.code_check_limit_reached) else null
        binding.nextButton.isEnabled = !reached
    }
}
