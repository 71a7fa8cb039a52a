package zoomlayout

import com.github.panpf.zoomimage.zoom.AlignmentCompat
import com.github.panpf.zoomimage.zoom.ContentScaleCompat

/** The zoom engine's starting configuration: the content fitted and centred, the default scroll bars. */
object ContentScales {
    val defaultContentScale: ContentScaleCompat = ContentScaleCompat.Fit
    val defaultAlignment: AlignmentCompat = AlignmentCompat.Center
    val defaultScrollSpec: ScrollBarSpec = ScrollBarSpec.Default
}

/** The scroll bars' look: colour, thickness and margin in pixels. */
data class ScrollBarSpec(val color: Int, val size: Float, val margin: Float) {
    companion object {
        val Default = ScrollBarSpec(0xB2888888.toInt(), 3f, 6f)
    }
}
