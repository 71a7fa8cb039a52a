package zoomlayout

import com.github.panpf.zoomimage.zoom.ContainerWhitespace
import com.github.panpf.zoomimage.zoom.Edge

/** A scroll edge of the content (NONE, START, END, BOTH) and the pair of them, as the library has them. */
typealias ScrollEdge = Edge
typealias ScrollEdges = com.github.panpf.zoomimage.zoom.ScrollEdge

/** The room the content may be moved into beyond the container's edges: the library's container whitespace. */
typealias ZoomBounds = ContainerWhitespace
