/*
 * Runs fadeInPoster on the holder, then clears its hideTimer reference.
 */
package app.common.adapter

class PlayerResetAction(
    val f: VideoPostViewHolder,
    val myState: Int,
) : () -> Unit {

    override fun invoke() {
        VideoPostViewHolder.fadeInPoster(f)
        f.hideTimer = null
    }

}
