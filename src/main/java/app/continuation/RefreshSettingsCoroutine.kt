/*
 * Calls sendAllEvents on the settings repository's source on the IO dispatcher, suspending the
 * caller until it returns.
 */
package app.continuation

import com.torribex.live.presentation.viewmodels.GeneralViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshSettingsCoroutine(private val viewModel: GeneralViewModel) {
    suspend fun run() {
        val sync1 = viewModel.settingsRepository.source
        withContext(Dispatchers.IO) {
            sync1.sendAllEvents()
        }
    }
}
