package routes

import com.torribex.live.services.TorribexFirebaseMessagingService

/** Emits a signal into the service's message event flow. */
class TokenEmitter() {
    /**
     * Each call emits one Unit and suspends until emit returns.
     */
    suspend operator fun invoke() = TorribexFirebaseMessagingService.Companion.messageEvents.emit(Unit)
}
