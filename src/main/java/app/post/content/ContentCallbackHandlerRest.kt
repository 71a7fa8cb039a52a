package app.post.content

import app.audio.AudioRecordInfo

// Moved out of ContentCallbackHandler unchanged: its kind 1 (an audio record's info shown in the
// record view) and its other kinds (the record's play state), whose recordingCallback exists
// nowhere.

fun ContentCallbackHandler.showRecordInfo(it: Any?) {
                val fileInfo = it as AudioRecordInfo
                fragment.apply {
                    audioRecordView?.setSampleFrom(fileInfo.audioFile)
                    audioRecordView?.setTimerTime(fileInfo.duration)
                }
}

fun ContentCallbackHandler.setRecordPlaying(it: Any?) {
                val isChecked: Boolean = it as Boolean
                fragment.apply {
                    if (isChecked) {
                        val controller = recordingCallback
                        controller.player.start()
                        controller.progressTimer?.resume()
                    } else {
                        val controller = recordingCallback
                        controller.player.pause()
                        controller.progressTimer?.apply {
                            // Cancels only while not ready; marking it ready makes a later pause
                            // skip the cancel.
                            if (!ready)
                                timer?.cancel()
                            ready = true
                        }
                    }
                }
}
