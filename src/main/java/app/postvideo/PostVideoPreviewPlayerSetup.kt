/*
 * Loads a video into the fragment's player and shows it. The path and CropBounds pair selects the
 * media source, and the player receives that source through a0. B0 and U are then called in that
 * order, and finally the player is set on the binding's playerView.
 */
package app.postvideo

import app.concurrency.CommentBindHelper
import com.torribex.live.domain.models.CropBounds
import com.torribex.live.presentation.fragments.content.post.video.PostVideoPreviewFragment

class PostVideoPreviewPlayerSetup(private val fragment: PostVideoPreviewFragment) :
    suspend (Pair<String, CropBounds>) -> Unit {

    override suspend fun invoke(data: Pair<String, CropBounds>) {
        val (path, cropBounds) = data
        // binding!! throws NullPointerException when the fragment holds no binding, before the
        // player is touched.
        val binding = fragment.binding!!
        val currentPlayer = fragment.player.value

        // An empty crop passes the path straight to t0.E_2.b; otherwise the source is clipped from
        // startMs to endMs.
        val mediaItem = if (cropBounds.isEmtpy()) {
            t0.E_2.b(path)
        } else {
            CommentBindHelper.createClippedSource(cropBounds.startMs, cropBounds.endMs, path)
        }

        val controls = currentPlayer as Aa.c_2
        controls.a0(mediaItem)
        (currentPlayer as D0.E_2).B0()
        controls.U()

        binding.playerView.player = currentPlayer
    }
}
