/*
 * Supplies lazily built values for the add-content fragment. Section 0 configures and returns the
 * fragment's navigationHelper, and any other section returns the fragment itself.
 */
package content

import android.os.Build
import app.common.binding.MediaPermission
import app.common.binding.MediaTiramisuPermission
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.AddContentFragment

class AddContentLazy(
    private val fragment: AddContentFragment,
    private val section: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (section) {
            0 -> {
                fragment.navigationHelper.apply {
                    permissionGroups += arrayOf(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            MediaTiramisuPermission.mediaTiramisu
                        } else {
                            MediaPermission.media
                        },
                    )
                    rationaleMessage = fragment.getString(R.string.permission_rationale)
                }
            }

            else -> {
                fragment
            }
        }
    }
}
