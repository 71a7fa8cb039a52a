/*
 * Produces a value picked by id. Id 0 builds a player through ViewUtils.createPlayer using the
 * Context returned by fragment.m0(), calls K0(2) on it, and returns it; any other id returns the
 * fragment.
 */
package app.postvideo

import android.content.Context
import app.concurrency.ViewUtils
import com.torribex.live.presentation.fragments.content.post.video.PostVideoPreviewFragment

class PostVideoPreviewLambda(private val fragment: PostVideoPreviewFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                val context: Context = fragment.m0()
                return ViewUtils.createPlayer(context).apply {
                    K0(2)
                }
            }
            else -> return fragment
        }
    }
}
