package app.drawables

import audiorecord.AudioRecordScreen
import coroutineutils.ScopeUtils

/** What a comment row holds once its item is removed (AudioCommentHolder's onItemRemoved). */
object ContextDrawables {
    /** Cancels what the audio row started in its scope (its player state collector). */
    fun release(screen: AudioRecordScreen) = ScopeUtils.cancelJobOnDispose(screen)
}
