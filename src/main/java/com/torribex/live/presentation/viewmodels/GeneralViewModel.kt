/*
 * Activity-level view model that starts the app's start-up work and holds state for the main
 * screen. Its init launches coroutine objects that each receive this view model: a launch-marking
 * step only on a signed-in first launch, then a version check, local data clearing and a settings
 * refresh, all without a loading indicator. loginFlow reports sign-in state only after updateState
 * has left UNKNOWN. Several internal getters expose constructor dependencies under other names.
 */
package com.torribex.live.presentation.viewmodels

import androidx.core.content.edit
import account.AccountProvider
import app.domain.UploadFilesProvider as UploadPostsProvider
import app.upload.UploadStoriesFilesProvider
import app.auth.EmailVerifier
import app.batch.BatchRunner
import app.continuation.ClearLocalDataCoroutine
import app.continuation.ContinuationStatus
import app.continuation.LoadStateCoroutine
import app.continuation.MarkLaunchedCoroutine
import app.continuation.RefreshSettingsCoroutine
import app.continuation.VersionCheckCoroutine
import app.data.IAppLocalDataProvider
import preferences.AppInitializer
import app.media.audio.AudioExtractor as IAudioExtractor
import app.stories2.BaseViewModel
import app.repository.ProfileRepository
import app.data.dao.SessionRepository
import app.upload.UploadUseCases as M1_2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge

@HiltViewModel
class GeneralViewModel @Inject constructor(
    private val appInitializer: AppInitializer,
    private val batchRunner: BatchRunner,
    private val emailVerifier: EmailVerifier,
    private val audioExtractor: IAudioExtractor,
    val accountProvider: AccountProvider,
    internal val sessionRepository: SessionRepository,
    appLocalDataProvider: IAppLocalDataProvider,
    updateAppLiveStories: M1_2,
    val actionsRepository: ProfileRepository,
) : BaseViewModel() {

    private var initialLaunchChecked = false

    private var continuationChecked = false

    /**
     * This flow has no replay and no buffer. An emit waits until every collector has taken the
     * event, and an event emitted with no collector is lost.
     */
    private val eventBus = MutableSharedFlow<Navigation>()

    val navigation: SharedFlow<Navigation> = eventBus.asSharedFlow()

    /** Whether the signed-in user has unseen actions; the bottom bar's actions icon shows it. */
    val unseenActionsState = MutableStateFlow(false)

    val hasActions: StateFlow<Boolean> = unseenActionsState.asStateFlow()

    /** Whether a chat holds a message the user has not read: the chat tab's badge shows it. */
    val badgeState = BadgeState()

    /**
     * Holds one MutableStateFlow that starts at false; each view model owns its own instance.
     */
    class BadgeState {
        val flow = MutableStateFlow(false)
    }

    /**
     * Starts at UNKNOWN, which loginFlow filters out; versionRequirement returns this same mutable
     * flow, not a read-only view.
     */
    private val updateState = MutableStateFlow(ContinuationStatus.UNKNOWN)

    internal val versionRequirement get() = updateState
    internal val versionRepository get() = emailVerifier
    /**
     * As a getter, this reads the audio extractor's tempFiles again on every access.
     */
    internal val localDataRepository get() = audioExtractor.tempFiles
    /** The stored statistic events (RefreshSettingsCoroutine sends them): the batch runner's use case. */
    internal val settingsRepository get() = batchRunner

    /**
     * Merges both providers' uploadEvents into one flow in arrival order; the casts run when the
     * view model is constructed.
     */
    val uploadInfo = merge(
        (updateAppLiveStories.b as UploadStoriesFilesProvider).uploadEvents,
        (updateAppLiveStories.c as UploadPostsProvider).uploadEvents,
    )

    // Read once before this launch is marked as done below
    val isNotInitialLaunch: Boolean =
        appLocalDataProvider.localDataSource.preferences.getBoolean("IS_NOT_INITIAL_LAUNCH", false)

    /**
     * combine waits for a value from both flows. While updateState is UNKNOWN nothing is emitted;
     * once it holds any other status, the current login state is emitted, then again on each later
     * auth or status change.
     */
    val loginFlow = combine(
        accountProvider.authStateFlow,
        updateState.filter { it != ContinuationStatus.UNKNOWN }
    ) { isLoggedIn, _ -> isLoggedIn }

    init {
        val preferences = appLocalDataProvider.localDataSource.preferences
        // The flag is read again here rather than through isNotInitialLaunch. Either way it still
        // holds the previous launch's value, because it is written only at the end of init.
        if (accountProvider.isLoggedIn && !preferences.getBoolean("IS_NOT_INITIAL_LAUNCH", false)) {
            launchSafeWithoutLoading { MarkLaunchedCoroutine(this@GeneralViewModel, appLocalDataProvider).run() }
        }
        launchSafeWithoutLoading { VersionCheckCoroutine(this@GeneralViewModel).run() }
        launchSafeWithoutLoading { ClearLocalDataCoroutine(this@GeneralViewModel).run() }
        launchSafeWithoutLoading { RefreshSettingsCoroutine(this@GeneralViewModel).run() }
        preferences.edit { putBoolean("IS_NOT_INITIAL_LAUNCH", true) }
    }

    /** Reloads whether the signed-in user has unseen actions (false when signed out). */
    suspend fun refreshUnreadState() = LoadStateCoroutine(this).run()

    /** What the activity is asked to do with its tabs and bottom bar. */
    sealed interface Navigation {
        data class OpenTab(val id: Int) : Navigation

        data class UpdateBottomBar(val isVisible: Boolean) : Navigation
    }
}
