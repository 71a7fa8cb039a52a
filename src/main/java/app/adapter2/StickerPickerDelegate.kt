package app.adapter2

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.data.sources.EventSink
import app.data.sources.StickerPickerViewHolder
import app.data.sources.StickerUiModel
import app.ui.binding.TwoImageBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * [ShareItemDelegate]'s variant 4, on its own (that merged delegate does not compile): the emoji
 * panel's sticker cells; a tapped one goes to [listener] after [player] sounds.
 */
class StickerPickerDelegate(val listener: EventSink, val player: MediaPlayer?) : AdapterDelegate() {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The inflated root is the only view, so it fills both slots of the binding.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
        val imageView = view as ImageView
        return StickerPickerViewHolder(listener, player, TwoImageBinding(imageView, imageView))
    }

    override fun getItemViewType(): Int = R.layout.item_sticker

    override fun isForViewType(item: DiffComparable?): Boolean = item is StickerUiModel
}
