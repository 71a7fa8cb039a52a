package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.InformationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InformationBinding
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class InformationFragment : BaseFragment<InformationViewModel, InformationBinding>(
    inflate = InformationBinding::inflate
) {

    /**
     * Kept under its concrete type because the base property is typed BaseViewModel.
     */
    private val informationViewModel: InformationViewModel by viewModels()

    override val viewModel: BaseViewModel
        get() = informationViewModel

    override fun isBottomBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        informationViewModel.information.collectSuspend {
            onInformation(it)
        }

        // Goes back through the fragment's goBack, not through the view model.
        binding!!.backIcon.setOnClickAction(::goBack)
    }
}
