/*
 * Handles activity results for ChangePhotoFragment. The mode is fixed at construction and decides
 * how the result is read: modes 0 and 1 treat it as a permission-grant Boolean, and any other mode
 * treats it as a picked Uri. On grant, mode 0 launches chooseImageLauncher with a Uri and
 * remembers that Uri. Mode 1 and the Uri mode send a Uri to the view model as a UriStoryEvent.
 */
package app.profile.ui

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import app.profile.work.UriStoryEvent

class ChangePhotoCallback(
    private val fragment: ChangePhotoFragment,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // Throws if the result is null or not a Boolean, so the mode must match the
                // contract this callback is registered with.
                val granted = result as Boolean
                if (granted) {
                    val photoUri = com.bumptech.glide.c_2.t(fragment.requireContext())
                    fragment.chooseImageLauncher.launch(photoUri)
                    // Stored so the mode 1 branch can emit it later; if it is never set, mode 1
                    // emits nothing.
                    fragment.photoUri = photoUri
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.camera_permission_is_denied),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            1 -> {
                val granted = result as Boolean
                if (granted) {
                    fragment.photoUri?.let { uri ->
                        val model = fragment.viewModel
                        model.emitScoped(model.events, UriStoryEvent(uri))
                    }
                }
            }
            else -> {
                val uri = result as Uri?
                uri?.let {
                    val model = fragment.viewModel
                    model.emitScoped(model.events, UriStoryEvent(uri))
                }
            }
        }
    }
}
