package com.torribex.live.presentation.viewmodels.settings

import app.auth.EmailVerifier
import app.settings.actions.DeleteAccountFinishedEmitter
import app.settings.actions.DeleteAccountRequestEmitter
import app.settings.actions.DeleteAccountRequested
import app.settings.actions.SettingsEvent
import app.settings.actions.ToDeleteCounter
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge

/**
 * The account deletion screen: a request opens the confirmation, a confirmed one starts the
 * deletion on the server (DeleteTimeoutLoader) and leads to the counter.
 */
class DeleteAccountViewModel(
    val accountRepository: EmailVerifier,
    val settingsRepository: EmailVerifier,
) : BaseViewModel() {

    val events = MutableSharedFlow<SettingsEvent>()

    val finishEvents = MutableSharedFlow<Unit>()

    val showDialogEvents: Flow<SettingsEvent> = events.filter { it == DeleteAccountRequested }

    /** A ToDeleteCounter opens the counter; a finish leaves the screen. */
    val navigation: Flow<Any> = merge(events.filterIsInstance<ToDeleteCounter>(), finishEvents)

    fun showConfirmationDialog() {
        launchSafeWithoutLoading { DeleteAccountRequestEmitter(this@DeleteAccountViewModel) }
    }

    fun back() {
        launchSafeWithoutLoading { DeleteAccountFinishedEmitter(this@DeleteAccountViewModel) }
    }
}
