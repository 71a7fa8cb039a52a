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
import app.ui.listeners.ClickListener
import app.auth.nav.RecoveryVerifyCodeArgs
import app.auth.nav.RecoveryVerifyCodeClickListener

/**
 * Code entry step of recovery, with a resend button and a seconds count fed by timerEvents.
 */
@AndroidEntryPoint
class RecoveryVerifyCodeFragment :
    Hilt_RecoveryVerifyCodeFragment<RecoveryVerifyCodeViewModel, FragmentRecoveryVerifyCodeBinding>(
        FragmentRecoveryVerifyCodeBinding::inflate
    ) {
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
        // A null Editable is passed as an empty string, so every edit, including clearing the
        // field, reaches validateCode.
        binding.codeInput.addTextChangedListener { viewModel.validateCode(it?.toString().orEmpty()) }
        binding.nextButton.setOnClickListener(ClickListener(this, 19, binding))
        binding.backButton.setOnClickListener(RecoveryVerifyCodeClickListener(this, 0))
        binding.resendButton.setOnClickListener(RecoveryVerifyCodeClickListener(this, 1))
        // This is the first read of navArgs, so the email argument must be present or navArgs
        // throws.
        binding.messageText.text = getString(R.string.sent_verification_code, navArgs.email)
    }
}
