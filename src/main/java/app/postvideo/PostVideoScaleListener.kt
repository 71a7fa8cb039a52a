/*
 * Updates the scale screen in response to player events. E turns an ExoPlaybackException into a
 * message built from a string resource and hands it to y4.b_2. G hides the loading indicator once
 * isPlaying is true, and h shows or hides it to follow isLoading.
 */
package app.postvideo

import androidx.media3.exoplayer.ExoPlaybackException
import app.common.binding.makeInvisible
import app.common.binding.setVisibleOrGone
import app.ui.binding.PostVideoScaleBinding
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment
import t0.O_2

class PostVideoScaleListener(
    private val binding: PostVideoScaleBinding,
    private val fragment: PostVideoScaleFragment
) : O_2 {

    override fun E(error: ExoPlaybackException) {
        val message = fragment.getString(2132017840)

        y4.b_2(fragment.m0())
            .apply {
                b()
                a.f = message
            }.a()
    }

    override fun G(isPlaying: Boolean) {
        // A false isPlaying leaves the indicator as it is, so only h can make it visible again.
        if (isPlaying) {
            binding.cpiVideoLiadingProgress.makeInvisible()
        }
    }

    override fun h(isLoading: Boolean) {
        binding.cpiVideoLiadingProgress.setVisibleOrGone(isLoading)
    }
}
