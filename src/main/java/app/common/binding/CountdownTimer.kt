package app.common.binding

import android.os.CountDownTimer as AndroidCountDownTimer

// Counts down in seconds and reports the remaining seconds on every tick
class CountdownTimer(
    time: Long,
    private val onTickCallback: (time: Long) -> Unit
) : AndroidCountDownTimer(time * 1000, 1000) {
    var running = false
    override fun onFinish() {
        running = false
        onTickCallback(0)
    }

    /**
     * Milliseconds are truncated, so 2999 ms left reports 2. onFinish sends the final 0.
     */
    override fun onTick(time: Long) {
        running = true
        onTickCallback(time / 1000)
    }
}
