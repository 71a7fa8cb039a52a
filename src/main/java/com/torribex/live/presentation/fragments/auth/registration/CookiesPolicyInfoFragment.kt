/*
 * Shows the cookies policy screen: the close button asks the view model to go back, and the
 * fragment navigates up when Back arrives on cookieEventFlow. The click never navigates directly,
 * so leaving by the close button always goes through the view model's flow.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.viewmodels.auth.registration.CookiesPolicyInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ButtonBarBinding

@AndroidEntryPoint
class CookiesPolicyInfoFragment :
    Hilt_CookiesPolicyInfoFragment<CookiesPolicyInfoViewModel, ButtonBarBinding>() {
    override val viewModel: CookiesPolicyInfoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.cookieEventFlow.collectSuspend(::onNavigation)
        }
        binding.closeButton.setOnClickListener { viewModel.back() }
    }

    private fun onNavigation(navigation: CookiesPolicyInfoViewModel.Navigation) {
        // Back is the only Navigation value handled here, and it simply returns to the previous
        // destination.
        when (navigation) {
            CookiesPolicyInfoViewModel.Navigation.Back -> findNavController().navigateUp()
        }
    }
}
