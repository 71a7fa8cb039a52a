/*
 * Builds a one-line success message for a tile decoder reset when invoked. It holds the decoder
 * name, formatted content size, EXIF flag and short image details, plus the owning subsampler's
 * label, which is read at invoke time rather than at construction.
 */
package app.comments.model

import app.story.helpers.ViewUtils
import zoomcore.PackedSize
import zoomlog.ImageInfo

class TileDecoderResetMessage(
    val decoderName: String,
    val contentSizePacked: PackedSize,
    val ignoreExifOrientation: Boolean,
    val imageInfo: ImageInfo,
    val owner: TileSubsampler
) : () -> String {

    override fun invoke(): String {
        val sizeStr = ViewUtils.formatSize(contentSizePacked)
        val imageInfoStr = imageInfo.details.toShortString()
        val label = owner.label
        return "resetTileDecoder:${decoderName}. success. contentSize=${sizeStr}, ignoreExifOrientation=${ignoreExifOrientation}. imageInfo=${imageInfoStr}. '${label}'"
    }
}
