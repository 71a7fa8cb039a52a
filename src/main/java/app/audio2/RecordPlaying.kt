package app.audio2

/**
 * The audio row's play state (ContentCallbackHandler's play state, on both the new and the edited
 * post's screens): play starts the player and its countdown from where it stopped, pause pauses
 * both.
 */
fun AudioPlayerController.setRecordPlaying(isChecked: Boolean) {
    if (isChecked) {
        getPlayer().start()
        countdown?.start()
    } else {
        getPlayer().pause()
        countdown?.apply {
            // Cancels only while not ready; marking it ready lets the next play start it again.
            if (!ready) timer?.cancel()
            ready = true
        }
    }
}
