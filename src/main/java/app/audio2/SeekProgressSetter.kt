package app.audio2

import app.audio.ui.WaveTimerView

/** Sets the listener of the audio row's wave being dragged, as the row's player calls it. */
fun WaveTimerView.setOnSeekProgressChanged(listener: ((Float) -> Unit)?) {
    onSeekProgressChanged = listener
}
