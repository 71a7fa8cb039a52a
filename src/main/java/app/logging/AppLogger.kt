package app.logging

import android.util.Log

/** The app's debug log (ChatViewModel logs its screen arguments with it). */
object AppLogger {
    private const val TAG = "AppLogger"

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
