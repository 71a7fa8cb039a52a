/*
 * Reacts to navigation destination changes for the post video scale screen. When the new
 * destination's h equals the postVideoScaleFragment id, it reloads the video from the view model's
 * current path; otherwise it calls P0 on the fragment's player.
 */
package app.stories3

import G1.D_2
import G1.I_2
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kind 0 moved to StoryDestinationListener. Any other kind expects a PostVideoScaleFragment.
 * A mismatched owner throws ClassCastException.
 */
class DestinationChangeListener(
    private val kind: Int,
    private val owner: Any
) : G1.p_2 {
    override fun a(controller: I_2, destination: D_2) {
        // The when has only an else branch, so every kind value takes the same path.
        when (kind) {
            else -> {
                val owner = owner as PostVideoScaleFragment
                if (destination.h == R.id.postVideoScaleFragment) {
                    // At this moment the path's StateFlow must hold a String, since the cast
                    // throws on null or any other value.
                    owner.loadVideo((owner.viewModel.state.videoPath as MutableStateFlow<*>).value as String)
                } else {
                    (owner.player as D0.E_2).P0()
                }
            }
        }
    }
}
