package app.comments.model

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The zoom view's subsampling settings: the helpers that size and cache image tiles through the
 * image loader. The view sets them; decoding tiles of large images is not part of the view yet.
 */
class SubsamplingEngine {
    val sizeListenerState = MutableStateFlow<Any?>(null)
    val tileListenerState = MutableStateFlow<Any?>(null)
}
