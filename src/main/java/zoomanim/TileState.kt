package zoomanim

import com.github.panpf.zoomimage.zoom.BaseZoomAnimationSpec

/** How the engine animates a change of scale: its duration in milliseconds. */
data class TileState(val durationMillis: Int) {
    companion object {
        val Default = TileState(BaseZoomAnimationSpec.DEFAULT_DURATION_MILLIS)
    }
}
