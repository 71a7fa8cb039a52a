/*
 * Clears the temporary photos through the view model's local data repository on the IO dispatcher,
 * suspending the caller until the clearing returns.
 */
package app.continuation

import com.torribex.live.presentation.viewmodels.GeneralViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearLocalDataCoroutine(private val viewModel: GeneralViewModel) {
    suspend fun run() {
        val local1 = viewModel.localDataRepository
        withContext(Dispatchers.IO) {
            local1.clearTempPhotos()
        }
    }

}
