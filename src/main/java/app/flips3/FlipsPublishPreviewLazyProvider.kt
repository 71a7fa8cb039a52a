/*
 * Function0 keyed by index: 0 builds a player from the fragment's context, repeating all items,
 * and any other index returns the fragment.
 */
package app.flips3

import androidx.media3.common.Player
import app.concurrency.ViewUtils
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment

class FlipsPublishPreviewLazyProvider(private val fragment: FlipsPublishPreviewFragment, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            // requireContext throws if the fragment is not attached.
            0 -> ViewUtils.createPlayer(fragment.requireContext()).apply {
                this.repeatMode = Player.REPEAT_MODE_ALL
            }
            else -> fragment
        }
    }
}
