package com.torribex.live.presentation.fragments.content.story.resize_cover

import app.comments.model.ZoomableEngine
import com.github.panpf.zoomimage.zoom.AlignmentCompat
import kotlinx.coroutines.flow.MutableStateFlow

/** The engine's alignment, under the name the story cover's crop sheet uses. */
val ZoomableEngine.alignmentState: MutableStateFlow<AlignmentCompat>
    get() = alignment

/** Sets the alignment when the present one is [expected] (null: whatever it is). */
fun MutableStateFlow<AlignmentCompat>.setAlignment(expected: AlignmentCompat?, alignment: AlignmentCompat) {
    if (expected == null) value = alignment else compareAndSet(expected, alignment)
}
