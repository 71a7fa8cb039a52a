package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentDeleteAccountBinding
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class DeleteAccountFragment :
    BaseFragment<DeleteAccountViewModel, FragmentDeleteAccountBinding>(
        inflate = FragmentDeleteAccountBinding::inflate
    ) {

    /**
     * Kept under its concrete type because the base property is typed BaseViewModel. The dialog
     * and navigation flows are only reachable here.
     */
    private val deleteAccountViewModel: DeleteAccountViewModel by viewModels()

    /**
     * Returns the same instance, so the base class and this fragment act on one view model.
     */
    override val viewModel: BaseViewModel
        get() = deleteAccountViewModel

    /**
     * This is the only screen in this package that keeps the bottom bar visible.
     */
    override fun isBottomBarVisible(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            deleteButton.setOnClickAction(deleteAccountViewModel::showConfirmationDialog)
            backIcon.setOnClickAction(deleteAccountViewModel::back)
        }

        // The delete button only asks the view model. The dialog opens when the event arrives.
        deleteAccountViewModel.showDialogEvents.collectEvents {
            onShowDialog()
        }
        deleteAccountViewModel.navigation.collectSuspend {
            onNavigation(it)
        }
    }
}
