package app.content

import android.media.MediaPlayer
import android.view.View
import app.data.sources.StickerPickerViewHolder
import app.data.sources.StickerUiModel

/**
 * [ClickDispatcher]'s kind 29, on its own (that merged class does not compile): a tapped sticker of
 * the emoji panel plays the holder's sound and goes to its sink.
 */
class StickerClickListener(
    private val target: StickerPickerViewHolder,
    private val payload: StickerUiModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Playback starts before the sticker is forwarded to the sink. The player must
        // already be a prepared MediaPlayer for start to succeed.
        val mediaPlayer = target.player as MediaPlayer
        mediaPlayer.start()
        target.sink.accept(payload)
    }
}
