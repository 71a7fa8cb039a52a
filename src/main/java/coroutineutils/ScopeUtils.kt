package coroutineutils

import audiorecord.AudioRecordScreen
import kotlinx.coroutines.cancelChildren

/** Helpers for the coroutine scopes that list rows hold. */
object ScopeUtils {
    /** Cancels what an audio row started in its scope once its item is removed; the scope stays usable. */
    fun cancelJobOnDispose(screen: AudioRecordScreen) {
        screen.getActions().coroutineContext.cancelChildren()
    }
}
