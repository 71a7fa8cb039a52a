package glidesupport

import com.bumptech.glide.Glide

/** The zoom view's subsampling helper that sizes tile bitmaps through Glide (its bitmap pool). */
class GlideSizeListener(val glide: Glide)
