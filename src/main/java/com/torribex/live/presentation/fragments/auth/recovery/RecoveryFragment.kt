package com.torribex.live.presentation.fragments.auth.recovery

import kotlinx.coroutines.flow.filterNotNull
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentRecoveryBinding
import app.auth.nav.RecoveryFragmentClickListener

/**
 * Recovery step that takes the email. The view model checks it on every edit, and its flows drive
 * navigation and error display.
 */
@AndroidEntryPoint
class RecoveryFragment :
    Hilt_RecoveryFragment<RecoveryViewModel, FragmentRecoveryBinding>(FragmentRecoveryBinding::inflate) {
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
        // A null Editable is sent as an empty string, so validateMail always gets a value and
        // clearing the field is checked too.
        binding.emailInput.addTextChangedListener { viewModel.validateMail(it?.toString().orEmpty()) }
        binding.nextButton.setOnClickListener(RecoveryFragmentClickListener(this, 0))
        binding.backButton.setOnClickListener(RecoveryFragmentClickListener(this, 1))
    }
}
