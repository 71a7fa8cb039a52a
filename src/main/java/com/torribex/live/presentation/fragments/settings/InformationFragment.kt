/*
 * Shows one document from InformationViewModel: a fixed title chosen by its type, and the body
 * sent by the server. The fragment only collects the information flow; back goes straight to
 * navigateUp without involving the view model.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.InformationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InformationBinding
import app.settings.actions.Information
import com.torribex.live.R

@AndroidEntryPoint
class InformationFragment : Hilt_InformationFragment<InformationViewModel, InformationBinding>() {

    private val informationViewModel: InformationViewModel by viewModels()

    override val viewModel: InformationViewModel
        get() = informationViewModel

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        informationViewModel.information.collectSuspend {
            onInformation(it)
        }

        binding.backIcon.setOnClickListener { navigateUp() }
    }

    /** The title names the document the server sent; the body is its text. */
    private fun onInformation(information: Information) {
        // Only the exact type "terms_of_use" selects the terms title; any other value, unknown
        // ones included, gets the privacy policy title.
        binding.firstText.setText(if (information.type == "terms_of_use") R.string.terms_of_use else R.string.privacy_policy)
        binding.secondText.text = information.body
    }
}
