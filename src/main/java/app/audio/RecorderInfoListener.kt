/*
 * Reacts to MediaRecorder info events: when the maximum duration is reached it runs the session's
 * clickAction, if one is set, and it ignores every other info code.
 */
package app.audio

import android.media.MediaRecorder

class RecorderInfoListener(
    val audioRecorder: RecordingSession
) : MediaRecorder.OnInfoListener {

    override fun onInfo(recorder: MediaRecorder?, what: Int, extra: Int) {
        when (what) {
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                audioRecorder.clickAction?.invoke()
            }
        }
    }
}
