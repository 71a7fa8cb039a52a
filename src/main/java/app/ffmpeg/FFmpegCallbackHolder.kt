package app.ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.LogCallback
import com.arthenica.mobileffmpeg.LogMessage

/**
 * The log callback put back on Config after a run: it passes FFmpeg's output to the Android log.
 */
class FFmpegCallbackHolder : LogCallback {
    override fun apply(message: LogMessage) {
        Log.d("FFmpeg", message.text ?: "")
    }
}
