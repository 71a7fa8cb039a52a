/*
 * Mirrors notification settings onto seven switches and reports user toggles back to
 * NotificationSettingsViewModel. Each switch gets a listener that forwards its new state to one
 * setter. Every emission of viewModel.settings sets the switches through setSwitchCheckedSilently.
 * The two halves share the view tag as a one-shot flag, so values coming from the view model are
 * not sent straight back as user changes.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NotificationSettingsBinding
import com.torribex.live.domain.models.NotificationSettings

@AndroidEntryPoint
class NotificationSettingsFragment :
    Hilt_NotificationSettingsFragment<NotificationSettingsViewModel, NotificationSettingsBinding>() {

    override val viewModel: NotificationSettingsViewModel by viewModels()

    override val isBottomBarVisible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            bindSwitchListener(bottomNavNotificationsSwitch, viewModel::setBottomNavNotifications)
            bindSwitchListener(bottomNavMessagesSwitch, viewModel::setBottomNavMessages)
            bindSwitchListener(showAdsSwitch, viewModel::setShowAds)
            bindSwitchListener(newPartnerSwitch, viewModel::setNewPartner)
            bindSwitchListener(bonusSwitch, viewModel::setBonus)
            bindSwitchListener(promoCodeSwitch, viewModel::setPromoCode)
            bindSwitchListener(newSymbolSwitch, viewModel::setNewSymbol)

            backIcon.setOnClickListener { navigateUp() }
        }

        viewModel.settings.collectSuspend {
            onSettings(it)
        }
    }

    fun bindSwitchListener(
        compat: SwitchCompat,
        update: (isEnabled: Boolean) -> Unit
    ) {
        // CompoundButton only calls this listener when the checked state really changes.
        compat.setOnCheckedChangeListener { buttonView, isChecked ->
            // A tag set by setSwitchCheckedSilently marks a programmatic change that must not be reported
            if (buttonView.tag == true) {
                // The tag is cleared so the next user toggle is reported normally.
                buttonView.tag = null
                return@setOnCheckedChangeListener
            }
            update(isChecked)
        }
    }

    companion object {

        @JvmStatic
        fun setSwitchCheckedSilently(swatch: SwitchCompat, checked: Boolean) {
            // The tag is set only when the state will change; otherwise no listener call would
            // clear it, and the user's next toggle would be swallowed.
            if (swatch.isChecked != checked) {
                // The tag must be set before isChecked, because the listener runs synchronously
                // inside that setter.
                swatch.tag = true
                swatch.isChecked = checked
                // Skips the switch animation so the loaded value appears at once.
                swatch.jumpDrawablesToCurrentState()
            }
        }
    }

    /** Each switch shows its flag without reporting the change back. */
    private fun onSettings(settings: NotificationSettings) {
        with(binding) {
            setSwitchCheckedSilently(bottomNavNotificationsSwitch, settings.pushLike)
            setSwitchCheckedSilently(bottomNavMessagesSwitch, settings.pushComm)
            setSwitchCheckedSilently(showAdsSwitch, settings.pushNewSubs)
            setSwitchCheckedSilently(newPartnerSwitch, settings.pushMentions)
            setSwitchCheckedSilently(bonusSwitch, settings.pushMess)
            setSwitchCheckedSilently(promoCodeSwitch, settings.pushHideMess)
            setSwitchCheckedSilently(newSymbolSwitch, settings.pushPost)
        }
    }
}
