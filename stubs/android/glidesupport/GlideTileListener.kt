package glidesupport

import com.bumptech.glide.Glide

/**
 * Stand-in for the zoom-image library's Glide tile cache (not served), which keeps the subsampling
 * engine's tiles; the zoom view's stand-in has no subsampling engine, so nothing asks it.
 */
class GlideTileListener(val glide: Glide)
