/*
 * Turns settings-list taps into Navigation values on navigationEvents, which screens read as
 * navigationFlow. Fixed targets are emitted directly with emitScoped. Verification, privacy and
 * deletion first make a server call inside launchSafe and pick the target from its result.
 * loadProfile fetches the signed-in user's profile by session uuid and maps it. openPrivacy and
 * forwardProfileFlow both use it; forwardProfileFlow pushes the result, or null, to profileFlow,
 * which screens read as settingsFlow.
 */
package com.torribex.live.presentation.viewmodels.settings

import account.AccountProvider
import app.auth.EmailVerifier
import app.mappers.ProfileInfoMapper
import app.repository.ProfileRepository
import app.settings.actions.SettingsLogoutEmitter
import app.stories2.BaseViewModel
import com.torribex.live.data.models.requests.ProfileRequest
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.VerificationStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import preferences.AppInitializer
import search.ResourceProvider

/**
 * The settings list: each entry asks for a screen or a dialog on navigationFlow; the entries that
 * depend on the account (privacy, verification, deletion) ask the server first.
 */
class SettingsViewModel(
    val resourceProvider: ResourceProvider,
    val preferences: AppInitializer,
    val profileRepository: ProfileRepository,
    val accountRepository: EmailVerifier,
    val accountProvider: AccountProvider,
) : BaseViewModel() {

    /**
     * With no replay, a navigation emitted while nothing collects navigationFlow is not delivered
     * later.
     */
    private val navigationEvents = MutableSharedFlow<Navigation>()
    val navigationFlow = navigationEvents.asSharedFlow()

    /** The signed-in user's profile, loaded again on each forwardProfileFlow. */
    val profileFlow = MutableSharedFlow<ProfileInfo?>()
    val settingsFlow = profileFlow.asSharedFlow()

    fun openPersonalInfo() = emitScoped(navigationEvents, Navigation.PersonalInfo)

    fun openPasswordChange() = emitScoped(navigationEvents, Navigation.PasswordChange)

    /** SENT shows that a request is waiting; ACCEPTED does nothing; otherwise the form opens. */
    fun openVerifyAccount() = launchSafe {
        when (profileRepository.getVerificationStatus()) {
            VerificationStatus.SENT -> navigationEvents.emit(Navigation.VerificationSent)
            VerificationStatus.ACCEPTED -> Unit
            else -> navigationEvents.emit(Navigation.VerifyAccount)
        }
    }

    /** The privacy screen starts from the profile's current private flag. */
    fun openPrivacy() = launchSafe {
        // A null profile, meaning the response had no data, opens privacy with the switch off.
        navigationEvents.emit(Navigation.Privacy(loadProfile()?.isPrivate ?: false))
    }

    fun openNotifications() = emitScoped(navigationEvents, Navigation.Notifications)

    /**
     * Both documents share the Information destination and differ only in the type string.
     */
    fun openPrivacyPolicy() = emitScoped(navigationEvents, Navigation.Information("privacy_policy"))

    fun openTermsOfUse() = emitScoped(navigationEvents, Navigation.Information("terms_of_use"))

    fun changeColorMode() = emitScoped(navigationEvents, Navigation.ColorMode)

    fun changeAppLanguage() = emitScoped(navigationEvents, Navigation.AppLanguage)

    fun openLogin() = emitScoped(navigationEvents, Navigation.Login)

    /** No deletion under way opens the deletion screen; one under way opens its counter. */
    fun openAccountDelete() = launchSafe {
        // Both counters must be 0 to reach the deletion screen. For example, daysDeleting30 = 0
        // with daysDeleting40 = 3 still opens the counter, and it carries 0 as deletionAllowed
        // because only daysDeleting30 is passed on.
        val deletionTimeout = accountRepository.dataSource.getDeletionTimeout()
        navigationEvents.emit(
            if (deletionTimeout.daysDeleting30 == 0 && deletionTimeout.daysDeleting40 == 0) {
                Navigation.AccountDelete
            } else {
                Navigation.DeleteCounter(deletionTimeout.daysDeleting30)
            }
        )
    }

    fun showLogOutDialog() = emitScoped(navigationEvents, Navigation.LogOutDialog)

    /**
     * Runs inside launchSafe; SettingsLogoutEmitter receives this view model.
     */
    fun logout() = launchSafe { SettingsLogoutEmitter(this@SettingsViewModel) }

    /**
     * profileFlow keeps no replay, so a profile emitted while nothing collects settingsFlow is
     * lost rather than stored.
     */
    suspend fun forwardProfileFlow() {
        profileFlow.emit(loadProfile())
    }

    /**
     * The session's uuid selects the profile; a response whose data is null yields null instead of
     * a mapped profile.
     */
    private suspend fun loadProfile(): ProfileInfo? =
        profileRepository.profileService.getProfile(ProfileRequest(accountProvider.requireSession().uuid))
            .data?.let(ProfileInfoMapper::map)

    sealed class Navigation {
        object PersonalInfo : Navigation()
        object PasswordChange : Navigation()
        object VerifyAccount : Navigation()
        object VerificationSent : Navigation()
        data class Privacy(val isPrivate: Boolean) : Navigation()
        object Notifications : Navigation()
        data class Information(val type: String) : Navigation()
        object ColorMode : Navigation()
        object AppLanguage : Navigation()
        object Login : Navigation()
        object AccountDelete : Navigation()
        data class DeleteCounter(val deletionAllowed: Int) : Navigation()
        object LogOutDialog : Navigation()
    }
}
