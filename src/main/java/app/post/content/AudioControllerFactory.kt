/*
 * Shared function object returning a fresh AudioPlayerController on every call.
 */
package app.post.content

import app.audio2.AudioPlayerController

class AudioControllerFactory() : () -> Any? {
    override fun invoke(): Any? {
        return (AudioPlayerController())
    }

    companion object {
        val instance: AudioControllerFactory = AudioControllerFactory()
    }
}
