package app.events

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a view model's one-time events (the stories screens' report results). */
class EventBus<T>(events: SharedFlow<T>) : SharedFlow<T> by events
