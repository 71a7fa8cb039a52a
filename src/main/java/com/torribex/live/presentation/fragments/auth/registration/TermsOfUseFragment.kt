/*
 * Shows the terms text delivered by TermsOfUseViewModel in the title view. A tap on the menu
 * button is routed through the view model's navigation flow, which then steps back instead of
 * navigating directly.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintButtonTextBinding

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment<TermsOfUseViewModel, ConstraintButtonTextBinding>() {

    override val viewModel: TermsOfUseViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationLiveData.collectEvents(::onNavigation)
        viewModel.onTermsReceived.collectEvents(::onTermsReceived)

        binding.menuButton.setOnClickListener {
            viewModel.navigateToRegistration()
        }
    }

    private fun onNavigation(navigation: TermsOfUseViewModel.Navigation) {
        when (navigation) {
            TermsOfUseViewModel.Navigation.ToRegistrationScreen -> {
                // navigateUp returns to whichever screen opened this one, so the same fragment
                // serves both registration screens that navigate to toTermsOfUse.
                findNavController().navigateUp()
            }
        }
    }

    private fun onTermsReceived(terms: String) {
        binding.titleText.text = terms
    }

}
