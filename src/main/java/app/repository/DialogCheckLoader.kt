/*
 * Fetches one dialog from the server and maps it to its UUID and type, or returns null.
 */
package app.repository

import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.direct.DialogCheckData
import kotlin.coroutines.cancellation.CancellationException

class DialogCheckLoader(
    private val owner: DialogRepository,
    private val dialogId: String,
) {
    suspend fun load(): DialogCheckData? {
        return try {
            val data = owner.directService.getDialog(dialogId).data
            // A null payload deletes the dialog before null is returned.
            if (data == null) {
                owner.deleteDialog(dialogId)
                null
            } else {
                DialogCheckData(data.dialogUUID, data.type)
            }
        } catch (e: ServerApiException) {
            // Only status 400 deletes the dialog; other server errors just return null.
            if (e.statusCode == 400) {
                owner.deleteDialog(dialogId)
            }
            null
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops; any other error is printed and
            // gives null.
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        }
    }
}
