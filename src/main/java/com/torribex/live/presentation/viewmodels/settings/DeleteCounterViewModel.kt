/*
 * Computes once, at creation, how many days are left before the account deletion may be confirmed,
 * using the timestamp in the navigation arguments. Deletion is enabled only when no days remain.
 * Delete and cancel go to action objects, and back emits a BACK event.
 */
package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle
import app.auth.EmailVerifier
import app.settings.actions.DeleteCounterLoader
import app.settings.actions.DeleteCounterLogoutEmitter
import app.settings.actions.DeleteCounterRequested
import app.stories2.BaseViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class DeleteCounterViewModel(
    val accountRepository: EmailVerifier,
    val settingsRepository: EmailVerifier,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val _navigationEvents = MutableSharedFlow<DeleteCounterRequested>()
    val navigationFlow = _navigationEvents.asSharedFlow()
    val navigationEvents get() = _navigationEvents
    val navigation get() = navigationFlow


    private val _isDeleteAllowed = MutableStateFlow(false)
    val deleteAllowedFlow = _isDeleteAllowed.asStateFlow()
    val isDeleteButtonEnabled get() = deleteAllowedFlow

    private val _daysRemaining = MutableStateFlow(0L)
    val remainingDaysFlow = _daysRemaining.asStateFlow()
    val deletionCounter get() = remainingDaysFlow

    init {
        val args = DeleteCounterFragmentArgs.fromSavedStateHandle(savedStateHandle)
        _daysRemaining.value =
            try {
                // deletionAllowedTimeStamp is in seconds and is scaled to milliseconds before it
                // is compared with the clock.
                if (args.deletionAllowedTimeStamp * 1000L >
                    System.currentTimeMillis()
                )
                    // convert truncates, so the + 1 counts a started day: 36 hours left is 1 whole
                    // day and shows as 2, and 5 minutes left shows as 1.
                    TimeUnit.DAYS.convert(
                        args.deletionAllowedTimeStamp * 1000L -
                                System.currentTimeMillis(),
                        TimeUnit.MILLISECONDS
                    ) + 1
                else 0L
            } catch (e: Exception) {
                // Any exception leaves 0 days, which also enables deletion below.
                0L
            }
        // Deletion is allowed only when no day remains. The value is set here only, so it does not
        // change while the screen stays open.
        _isDeleteAllowed.value = (_daysRemaining.value == 0L)
    }

    /** Deletes the account for good and signs out. */
    fun deleteAccount() {
        launchSafe { DeleteCounterLogoutEmitter(this@DeleteCounterViewModel) }
    }

    /** Stops the running deletion; the account stays. */
    fun cancelDeletion() {
        launchSafe { DeleteCounterLoader(this@DeleteCounterViewModel) }
    }

    fun back() {
        emitScoped(navigationEvents, DeleteCounterRequested.BACK)
    }
}
