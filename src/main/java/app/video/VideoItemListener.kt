package app.video

import androidx.activity.result.ActivityResultCallback

/**
 * Receives the result of a video capture: true once the recording is written to the given Uri.
 */
interface VideoItemListener : ActivityResultCallback<Boolean> {
    fun onVideoPicked(v: Any?)

    override fun onActivityResult(result: Boolean) = onVideoPicked(result)
}
