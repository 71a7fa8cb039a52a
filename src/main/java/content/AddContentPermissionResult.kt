package content

import android.widget.Toast
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.AddContentFragment

/**
 * The create menu's answer to its media permission request: granted runs the entry's action, denied
 * tells the user with a long toast instead.
 */
class AddContentPermissionResult(
    private val onGranted: () -> Unit,
    private val fragment: AddContentFragment,
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            onGranted()
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_media_permission), Toast.LENGTH_LONG).show()
        }
    }
}
