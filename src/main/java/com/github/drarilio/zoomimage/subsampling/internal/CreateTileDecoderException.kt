package com.github.drarilio.zoomimage.subsampling.internal

import g3.h_2

/**
 * Both extra values are plain JVM fields; b may be null, a is always set.
 */
class CreateTileDecoderException(
    @JvmField val a: Boolean, message: String, @JvmField val b: h_2?
) : Exception(message)
