package app.comments.model

import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.zoom.ContainerWhitespace

/** The engine's empty bounds: the library's zero rect. */
internal val IntRectCompat.Companion.Empty: IntRectCompat get() = IntRectCompat.Zero

/** The engine's default zoom bounds: no whitespace, the content can't be moved past the container's edges. */
internal val ContainerWhitespace.Companion.Default: ContainerWhitespace get() = ContainerWhitespace.Zero
