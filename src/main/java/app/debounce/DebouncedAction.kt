package app.debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A like request to be sent by [action] once its owner's debounced collector lets it through:
 * [events] carries the post's uuid and whether it is liked.
 */
class DebouncedAction(
    val scope: CoroutineScope,
    val action: suspend (String, Boolean) -> Unit,
) {
    val events = MutableSharedFlow<Pair<String, Boolean>>()
}
