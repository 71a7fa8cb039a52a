package app.continuation

import app.data.dao.FlipsPresenter
import app.settings3.DelegatingAdapter
import com.torribex.live.presentation.viewmodels.GeneralViewModel

internal class MarkLaunchedCoroutine(private val model: GeneralViewModel, private val preferencesHolder: DelegatingAdapter) {
    suspend fun run() {
        // The flag is written only after the flush returns, so a failed flush leaves the launch
        // unmarked.
        model.sessionRepository.flushPending()
        val prefs = (preferencesHolder.target as FlipsPresenter).preferences
        val edit = prefs.edit()
        edit.putBoolean("IS_NOT_INITIAL_LAUNCH", true)
        edit.apply()
    }

}
