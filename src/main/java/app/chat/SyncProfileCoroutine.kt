/*
 * Calls the profile API's updateAvailableStatus for a user on the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatController.syncProfile(userId: String){
    withContext(Dispatchers.IO) {
        profileRepository.api.updateAvailableStatus(userId)
    }
}
