package app.stories2

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a stories screen's text state (StoriesViewModel's query). */
class CommentsStateFlow<T>(state: StateFlow<T>) : StateFlow<T> by state
