package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.navigation3.ViewClickListener
import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ButtonTextBinding

/**
 * Shows the privacy policy text delivered by policyTextFlow. Navigation away is driven by
 * acceptFlow.
 */
@AndroidEntryPoint
class PrivacyPolicyInfoFragment :
    Hilt_PrivacyPolicyInfoFragment<PrivacyPolicyInfoViewModel, ButtonTextBinding>(ButtonTextBinding::inflate) {
    override val viewModel: PrivacyPolicyInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.acceptFlow.collectSuspend(::onNavigation)
            it.policyTextFlow.collectSuspend(::onPrivacyPolicyReceived)
        }
        binding.button.setOnClickListener(ViewClickListener(19, this))
    }
}
