package glidesupport

import com.bumptech.glide.Glide

/** The zoom view's subsampling helper that caches tiles through Glide (its memory cache). */
class GlideTileListener(val glide: Glide)
