/*
 * Guest view model for the flips viewer. It hands most use cases to BaseFlipsViewingViewModel and
 * keeps the repository, the open use case and the feed source as public properties. It reads an
 * optional flipsUuid argument, then launches OpenFlipsTask with this view model and starts
 * observing. Its flips source is the feed source's items, each mapped to a UI model.
 */
package com.torribex.live.presentation.fragments.unathorized.recommendations.flips

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import events.AppEvents
import app.common.adapter.FlipListItem
import flips.FlipsUseCase
import flipsdirections.OpenFlipsTask
import flipsfeed.FlipsFeedSource
import app.flips.actions.BaseFlipsViewingViewModel
import device.InAppShareAppHelper as AppHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import profile.ProfileUseCase
import app.recommendations2.RecommendationFlipsRepository
import settings.SettingsUseCase

/**
 * Eight parameters share the FlipsUseCase type, so their order matters. openFlipsUseCase and
 * flipsRepository are not passed to the superclass; they are stored below.
 */
class UnauthRecommendationsFlipsViewingViewModel(
    accountProvider: AccountProvider,
    openFlipsUseCase: FlipsUseCase,
    loadFlipsUseCase: FlipsUseCase,
    likeFlipsUseCase: FlipsUseCase,
    viewFlipsUseCase: FlipsUseCase,
    shareFlipsUseCase: FlipsUseCase,
    followUseCase: FlipsUseCase,
    reportUseCase: FlipsUseCase,
    deleteFlipsUseCase: FlipsUseCase,
    profileUseCase: ProfileUseCase,
    subscriptionUseCase: ProfileUseCase,
    settingsUseCase: SettingsUseCase,
    feedSource: FlipsFeedSource,
    flipsRepository: RecommendationFlipsRepository,
    appHelper: AppHelper,
    savedStateHandle: SavedStateHandle,
    appEvents: AppEvents,
) : BaseFlipsViewingViewModel(
    loadFlipsUseCase,
    likeFlipsUseCase,
    viewFlipsUseCase,
    accountProvider,
    settingsUseCase,
    shareFlipsUseCase,
    profileUseCase,
    subscriptionUseCase,
    followUseCase,
    reportUseCase,
    deleteFlipsUseCase,
    appHelper,
    appEvents,
    feedSource,
) {
    /**
     * Public, because OpenFlipsTask receives this view model and can reach these properties
     * through it.
     */
    val flipsRepository: RecommendationFlipsRepository = flipsRepository
    val openFlipsUseCase: FlipsUseCase = openFlipsUseCase
    val feedSource: FlipsFeedSource = feedSource
    /**
     * Holds an empty string when the argument is absent.
     */
    val flipsUuid: String

    init {
        // Reads the optional flips uuid navigation argument, defaulting to an empty string
        val map = HashMap<String, Any>()
        // An absent key falls back to an empty string, but a present key with a null value throws.
        if (savedStateHandle.contains("flipsUuid")) {
            val uuid = savedStateHandle.get<String>("flipsUuid")
                ?: throw IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.")
            map["flipsUuid"] = uuid
        } else {
            map["flipsUuid"] = ""
        }
        // Reads back the value just stored, either the argument or the empty string.
        flipsUuid = map["flipsUuid"] as String
        MutableSharedFlow<Unit>()
        // Launched after flipsUuid is assigned, so the task sees its final value. The job runs in
        // viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(block = OpenFlipsTask(this, null))
        observeFlips()
    }

    /**
     * Maps each emitted list element by element, so an empty feed emits an empty list.
     */
    override fun getFlipsSource(): Flow<List<FlipListItem>> {
        val items = feedSource.items
        return items.map { flips -> flips.map { it.toUiModel() } }
    }

    /** The guest viewer opens with no shared-element transition to wait for. */
    override val isCommentsHidden: Boolean = false

    /**
     * Always false, whatever accountProvider holds.
     */
    fun isAuthorized(): Boolean {
        return false
    }
}
