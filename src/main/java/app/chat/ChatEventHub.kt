package app.chat

import com.torribex.live.data.repositories.helpers.publication.Publication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Stand-in for the chat's realtime channel, as ChatViewModel uses it: a worker that connects and
 * disconnects on its own executor, and the events it receives (Publication: new, read, deleted,
 * edited messages, typing). No file shows the channel's transport (no socket client or endpoint
 * exists in the project, nor in the stub server), so the worker keeps only the connected state and
 * no event arrives; the chat still shows what it stores and syncs.
 */
class ChatEventHub {
    private val _events = MutableSharedFlow<Publication>()
    val events: SharedFlow<Publication> = _events.asSharedFlow()

    val worker = Worker()

    class Worker {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()

        @Volatile
        var isConnected = false
            private set

        fun connect() {
            isConnected = true
        }

        /** Disconnects and lets the executor's thread end. */
        fun disconnect() {
            isConnected = false
            executor.shutdown()
        }
    }
}
