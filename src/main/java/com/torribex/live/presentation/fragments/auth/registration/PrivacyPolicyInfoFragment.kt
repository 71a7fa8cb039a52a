/*
 * Shows the privacy policy text: policyTextFlow fills the text view and acceptFlow carries
 * navigation. The button does not navigate itself; it calls back() on the view model, and the
 * screen closes with navigateUp only when Back comes through acceptFlow.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ButtonTextBinding

@AndroidEntryPoint
class PrivacyPolicyInfoFragment :
    Hilt_PrivacyPolicyInfoFragment<PrivacyPolicyInfoViewModel, ButtonTextBinding>() {
    override val viewModel: PrivacyPolicyInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.acceptFlow.collectSuspend(::onNavigation)
            it.policyTextFlow.collectSuspend(::onPrivacyPolicyReceived)
        }
        binding.button.setOnClickListener { viewModel.back() }
    }

    private fun onNavigation(navigation: PrivacyPolicyInfoViewModel.Navigation) {
        when (navigation) {
            PrivacyPolicyInfoViewModel.Navigation.Back -> findNavController().navigateUp()
        }
    }

    private fun onPrivacyPolicyReceived(policy: String) {
        // Each emission replaces the whole text shown, set as given with no formatting.
        binding.textView.text = policy
    }
}
