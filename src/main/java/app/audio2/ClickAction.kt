/*
 * Handles the three record-view actions that AudioRecordController registers, choosing by kind.
 * Kind 0 requests the record-audio permission and starts recording once it is granted, kind 1
 * shows a short hint popup, and any other kind stops recording.
 */
package app.audio2

import app.common.binding.RecordAudioPermission
import androidx.core.content.ContextCompat as PermissionCompat
import app.concurrency.CommentBindHelper
import audiorecord.AudioRecordingView as AudioRecorderView

class ClickAction(
    private val controller: AudioRecordController,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val handle = controller.recorderHandle
                val spec = RecordAudioPermission.recordAudio
                handle.permissionGroups.addAll(arrayOf(spec))
                // The request result goes to BOOLEAN_CALLBACK, which ignores it, so granting
                // during this call does not start recording; the check below decides.
                handle.request(CallbackLambda.BOOLEAN_CALLBACK)

                val context = controller.recorderHandle.resolveContext()
                if (context != null) {
                    // only proceed when every permission is already granted
                    for (permission in spec.permissions) {
                        // Zero is PackageManager.PERMISSION_GRANTED; any denied permission returns
                        // before recording starts.
                        if (PermissionCompat.checkSelfPermission(context, permission) != 0) {
                            return
                        }
                    }
                    (controller.recorderView as AudioRecorderView).startRecording()
                }
            }

            1 -> {
                val host = controller.lifecycleOwner
                val string = host.getString(2132017907)
                val context = host.requireContext()
                val view = host.requireView()
                // The popup uses the string resource, lasts 2000 ms and is anchored at the
                // fragment view's origin.
                CommentBindHelper.create(context, host.viewLifecycleOwner, string, 2000L).showAt(view, 0, 0)
            }

            else -> (controller.recorderView as AudioRecorderView).stopRecording()
        }
    }

}
