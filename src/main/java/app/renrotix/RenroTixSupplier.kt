/*
 * Supplies an object on demand, chosen by mode: mode 0 returns a PhotoListenerArray around an
 * ItemDelegate for the fragment's previewHelper, any other mode returns the fragment itself.
 */
package app.renrotix

import app.chat.photo.PhotoListenerArray
import app.albevik.ItemDelegate
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment

class RenroTixSupplier(private val fragment: RenroTixFragment, private val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // A new wrapper is built on every call.
                val helper = fragment.previewHelper
                PhotoListenerArray(ItemDelegate(helper))
            }

            else -> {
                fragment
            }
        }
    }
}
