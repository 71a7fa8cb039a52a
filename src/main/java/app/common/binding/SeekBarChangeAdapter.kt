package app.common.binding

import android.widget.SeekBar

/**
 * An [android.widget.SeekBar.OnSeekBarChangeListener] implementation that delegates progress changes to a callback.
 *
 * Notifies the provided listener whenever the progress value changes.
 * Serves as a lightweight wrapper for SeekBar progress tracking.
 */
class SeekBarChangeAdapter(
    val listener: Function1<Int, Unit>
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Called when the progress value changes.
     *
     * @param seekBar the SeekBar whose progress changed
     * @param progress the current progress level
     * @param fromUser true if the change was initiated by the user
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Every progress change is forwarded, including programmatic ones. fromUser is dropped, so
        // the callback cannot tell user drags from code updates.
        listener.invoke(progress)
    }

    /**
     * Called when a touch tracking starts. No-op in this implementation.
     *
     * @param seekBar the SeekBar being touched
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) { /* no-op */ }

    /**
     * Called when a touch tracking stops. No-op in this implementation.
     *
     * @param seekBar the SeekBar being released
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) { /* no-op */ }
}
