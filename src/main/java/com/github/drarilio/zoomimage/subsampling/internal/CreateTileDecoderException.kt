/*
 * Exception that carries a Boolean flag and an optional ImageInfo alongside its message.
 */
package com.github.drarilio.zoomimage.subsampling.internal

import com.github.panpf.zoomimage.subsampling.ImageInfo

class CreateTileDecoderException(
    @JvmField val a: Boolean, message: String, @JvmField val b: ImageInfo?
) : Exception(message)
