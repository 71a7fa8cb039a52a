/*
 * Drives the code-entry step of an email change: the user types a code, submits it, may request a
 * new one, and leaves when the view model says so. Five view-model flows update the warning text,
 * the resend label, the verify button's enabled state and navigation. The click listeners only
 * forward input back to the view model. The check-limit message and server errors share tvWarning,
 * so whichever arrives last is what the user sees.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentEmailChangeVerifyCodeBinding
import app.settings.actions.EmailChangeEvent
import app.settings.actions.EmailChangedEvent
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseFragment.Companion.setSavedStateValue

@AndroidEntryPoint
class ChangeEmailVerifyCodeFragment :
    Hilt_ChangeEmailVerifyCodeFragment<ChangeEmailVerifyCodeViewModel, FragmentEmailChangeVerifyCodeBinding>() {

    override val viewModel: ChangeEmailVerifyCodeViewModel by viewModels()

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isCodeCheckLimitReached.collectSuspend { openLocation -> 
            onVerifCodeCheckLimitReached(openLocation) 
        }
        viewModel.resendSeconds.collectSuspend { value -> 
            onResendSeconds(value) 
        }
        viewModel.isNextEnabled.collectSuspend { currentMessage -> 
            onNextValidation(currentMessage) 
        }
        viewModel.serverError.collectSuspend { codes -> 
            onServerError(codes) 
        }
        viewModel.navigation.collectSuspend { suggestion -> 
            onNavigation(suggestion) 
        }

        with(binding) {
            verifyCodeContainer.doAfterTextChanged {
                viewModel.onCodeChanged(it?.toString().orEmpty())
            }

            verifyButton.setOnClickListener {
                // Sends the field's current text; isNextEnabled decides through onNextValidation
                // whether the button can be tapped at all.
                viewModel.saveNewEmail(verifyCodeContainer.text.toString())
            }
            backIcon.setOnClickListener {
                viewModel.back()
            }
            resendCode.setOnClickListener {
                viewModel.resendCode()
            }
            // The title embeds viewModel.email, read once when the view is created.
            changeEmailTitle.text = getString(
                com.torribex.live.R.string.change_email_confirm_code_title,
                viewModel.email
            )
        }
    }

    /** After too many checks the limit is shown and only a new code helps. */
    private fun onVerifCodeCheckLimitReached(reached: Boolean) {
        // A false value leaves the warning untouched, so an earlier message stays on screen.
        if (reached) binding.tvWarning.text = getString(R.string.code_check_limit_reached)
    }

    private fun onResendSeconds(seconds: Long) {
        // Zero seconds shows the plain resend label; any other value fills the countdown string,
        // e.g. 42 becomes code_resend_in with "42".
        binding.resendCode.text =
            if (seconds == 0L) getString(R.string.code_resend) else getString(R.string.code_resend_in, seconds.toString())
    }

    private fun onNextValidation(enabled: Boolean) {
        binding.verifyButton.isEnabled = enabled
    }

    private fun onServerError(message: String) {
        binding.tvWarning.text = message
    }

    /** A changed address tells the previous screen to reload ("verify_success"). */
    private fun onNavigation(event: EmailChangeEvent) {
        // Every event leaves the screen; only EmailChangedEvent stores the saved-state value
        // first, before navigateUp runs.
        if (event is EmailChangedEvent) setSavedStateValue("verify_success")
        navigateUp()
    }
}
