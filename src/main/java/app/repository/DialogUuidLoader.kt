/*
 * Resolves a dialog UUID for a user UUID by checking existing dialog data off the main thread. It
 * asks the repository to create a UUID when none is found.
 */
package app.repository

import com.torribex.live.domain.models.direct.DialogCheckData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogUuidLoader(
    private val repository: DialogRepository,
    private val uuid: String
) {

    /**
     * Both a null check result and a null dialogUuid fall through to createDialogUuid.
     */
    suspend fun load(): String {
        val data: DialogCheckData? =
            withContext(Dispatchers.IO) { DialogCheckLoader(repository, uuid).load() }
        return if (data != null) {
            data.dialogUuid ?: repository.createDialogUuid(uuid)
        } else {
            repository.createDialogUuid(uuid)
        }
    }
}
