package app.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.di3.AppComponent
import app.logging.AppLogger
import app.net.ApiClientFactory
import com.torribex.live.app.Hilt_App
import dagger.hilt.android.internal.managers.ComponentSupplier
import java.io.File
import media.MediaModule
import modules.AppModule

/**
 * Holds the application (the component's application-context module). As Hilt_App's component
 * supplier it builds the application component once, when it is first asked for.
 */
class AppHelper(
    val app: Hilt_App
) : ComponentSupplier {
    override fun get(): Any = AppComponent(AppModule(), this, ApiClientFactory(app), MediaModule())

    /** Writes [message] to the app's debug log (ChatScrollController's read reports). */
    fun log(message: String) = AppLogger.debug(message)

    /**
     * Files are emptied in place rather than deleted, so they keep existing; absent files are
     * skipped and never created.
     */
    fun clearCachedFiles() {
        listOf(
            "read_messages.txt",
            "refresh_token.txt"
        ).forEach { file ->
            File(app.filesDir, file).let {
                if(it.exists()) {
                    it.writeText("")
                }
            }
        }
    }
    /**
     * VIBRATOR_SERVICE is deprecated, which the suppression covers for the pre-S branch.
     */
    @Suppress("DEPRECATION")
    fun onDownloadCompleted() {
        // API 31 (S) and later get the vibrator through VibratorManager; older versions use
        // VIBRATOR_SERVICE directly.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        // One 100 ms pulse at the device's default strength.
        vibrator.vibrate(
            VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    }
}
