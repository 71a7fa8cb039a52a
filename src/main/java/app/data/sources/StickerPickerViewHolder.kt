package app.data.sources

import android.media.MediaPlayer
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadThumbnail
import app.content.StickerClickListener
import app.ui.binding.TwoImageBinding

/**
 * [StickerViewHolder]'s viewType 0, on its own (that merged holder does not compile): one sticker
 * of the emoji panel, its [sink] and the [player] that sounds when it is tapped.
 */
class StickerPickerViewHolder(
    val sink: EventSink,
    val player: MediaPlayer?,
    binding: TwoImageBinding,
) : ListUpdate(binding) {
    override fun bind(item: DiffItem) {
        val someElement = item as StickerUiModel
        // Only rightImage is loaded and given a click handler.
        (binding as TwoImageBinding).rightImage.loadThumbnail(someElement.urlPath)
        (binding as TwoImageBinding).rightImage.setOnClickListener(StickerClickListener(this, someElement))
    }

    /** A payload update changes nothing on screen. */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
    }
}
