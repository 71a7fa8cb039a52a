/*
 * Shows the account's privacy switch, seeded from the isPrivate navigation argument, and buttons
 * for the blocked and restricted account lists. Switch changes and button taps go to the view
 * model. Its navigationFlow comes back to onNavigation, which opens a list by a graph action or
 * goes up.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel
import androidx.navigation.ActionOnlyNavDirections
import app.settings3.PrivacyFragmentArgs
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PrivacyBinding

@AndroidEntryPoint
class PrivacyFragment :
    Hilt_PrivacyFragment<PrivacyViewModel, PrivacyBinding>() {
    override val isBottomBarVisible: Boolean = false

    override val viewModel: PrivacyViewModel by viewModels()

    /**
     * Read once in onViewCreated to seed the switch; each new view reads the same argument again.
     */
    private val prefs: PrivacyFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val isPrivate = prefs.isPrivate
        with(binding.privacySwitch) {
            // Apply the initial state without triggering the change listener
            setOnCheckedChangeListener(null)
            this.isChecked = isPrivate
            // From here on, each user toggle calls onPrivacyChange with the new checked state.
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.onPrivacyChange(isChecked)
            }
        }

        with(binding) {
            blockedAccountsButton.setOnClickListener {
                viewModel.toBlockedAccounts()
            }
            restrictedAccountButton.setOnClickListener {
                viewModel.toRestictedAccount()
            }
            backButton.setOnClickListener {
                viewModel.goBack()
            }
        }

        // Taps do not navigate directly; they reach onNavigation only through the view model's
        // navigationFlow.
        viewModel.navigationFlow.collectSuspend  {
            onNavigation(it)
        }
    }

    /** The lists open by the graph's actions (2131363090 as the first commit gives it). */
    private fun onNavigation(navigation: PrivacyViewModel.Navigation) {
        when (navigation) {
            PrivacyViewModel.Navigation.BlockedAccounts -> navigateTo(ActionOnlyNavDirections(R.id.toBlacklist))
            PrivacyViewModel.Navigation.RestrictedAccounts -> navigateTo(ActionOnlyNavDirections(R.id.toAlbevik))
            PrivacyViewModel.Navigation.Back -> navigateUp()
        }
    }
}
