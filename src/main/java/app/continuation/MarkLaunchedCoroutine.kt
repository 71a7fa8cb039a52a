/*
 * Flushes pending session work, then sets the IS_NOT_INITIAL_LAUNCH preference to true; if the
 * flush throws, the flag is never written.
 */
package app.continuation

import app.data.IAppLocalDataProvider
import com.torribex.live.presentation.viewmodels.GeneralViewModel

internal class MarkLaunchedCoroutine(private val model: GeneralViewModel, private val preferencesHolder: IAppLocalDataProvider) {
    suspend fun run() {
        // The flag is written only after this returns, so a failed flush leaves the next launch
        // still treated as initial.
        model.sessionRepository.flushPending()
        val prefs = preferencesHolder.localDataSource.preferences
        val edit = prefs.edit()
        edit.putBoolean("IS_NOT_INITIAL_LAUNCH", true)
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply()
    }

}
