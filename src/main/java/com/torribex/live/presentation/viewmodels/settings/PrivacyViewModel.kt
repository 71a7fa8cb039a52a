/*
 * Backs the privacy screen. onPrivacyChange sends the new private flag through savePrivacy inside
 * launchSafe. The three navigation methods each emit one Navigation object on navigationEvents,
 * which the screen reads through the read-only navigationFlow.
 */
package com.torribex.live.presentation.viewmodels.settings

import app.repository.ProfileRepository
import app.settings.actions.savePrivacy
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The privacy screen: the private-profile switch goes to the server; the buttons lead on. */
class PrivacyViewModel(
    val repository: ProfileRepository,
) : BaseViewModel() {

    private val navigationEvents = MutableSharedFlow<Navigation>()
    val navigationFlow = navigationEvents.asSharedFlow()

    fun onPrivacyChange(isPrivate: Boolean) {
        launchSafe { savePrivacy(this@PrivacyViewModel, isPrivate) }
    }

    fun toBlockedAccounts() = emitScoped(navigationEvents, Navigation.BlockedAccounts)

    fun toRestictedAccount() = emitScoped(navigationEvents, Navigation.RestrictedAccounts)

    fun goBack() = emitScoped(navigationEvents, Navigation.Back)

    /**
     * Every target is an object, so an emitted value carries no data and compares by identity.
     */
    sealed class Navigation {
        object BlockedAccounts : Navigation()
        object RestrictedAccounts : Navigation()
        object Back : Navigation()
    }
}
