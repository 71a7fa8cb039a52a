package glidesupport

import com.bumptech.glide.Glide

/**
 * Stand-in for the zoom-image library's Glide size reader (not served), which tells the subsampling
 * engine a picture's size; the zoom view's stand-in has no subsampling engine, so nothing asks it.
 */
class GlideSizeListener(val glide: Glide)
