/*
 * Builds MediaPlayer instances set up for speech played as media.
 */
package app.audio2

import android.media.AudioAttributes
import android.media.MediaPlayer

class MediaPlayerFactory : () -> MediaPlayer {

    override fun invoke(): MediaPlayer {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        return mediaPlayer
    }

    companion object {

        /**
         * Used as the lazy initializer in AudioPlayerController, which gets one such player per
         * controller.
         */
        @JvmField
        val DEFAULT = MediaPlayerFactory()

    }

}
