package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentDeleteCounterBinding
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class DeleteCounterFragment : BaseFragment<DeleteCounterViewModel, FragmentDeleteCounterBinding>(
    inflate = FragmentDeleteCounterBinding::inflate
) {

    /**
     * Kept under its concrete type because the overridden viewModel is typed BaseViewModel.
     */
    private val deleteCounterViewModel: DeleteCounterViewModel by viewModels()

    /**
     * Returns the same instance, so the base class shares the state this fragment observes.
     */
    override val viewModel: BaseViewModel
        get() = deleteCounterViewModel

    override fun isBottomBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deleteCounterViewModel.navigation.collectSuspend {
            onNavigation(it)
        }
        deleteCounterViewModel.deletionCounter.collectSuspend {
            onDeletionCounter(it)
        }

        // This fragment never sets the enabled state itself. It follows isDeleteButtonEnabled.
        deleteCounterViewModel.isDeleteButtonEnabled.collectSuspend {
            onDeleteButton(it)
        }

        with(binding!!) {
            // Deleting and cancelling are separate view model actions. Back leaves without either.
            deleteAccountButton.setOnClickAction(deleteCounterViewModel::deleteAccount)
            cancelDeletionButton.setOnClickAction(deleteCounterViewModel::cancelDeletion)
            backIcon.setOnClickAction(deleteCounterViewModel::back)
        }
    }
}
