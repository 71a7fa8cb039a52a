/*
 * Binding factory with the same (inflater, parent, attach) shape as CommentMineInflater, but it
 * passes the work to the generated ItemCommentTextOtherUnderOtherBinding.inflate and shares one
 * instance through getInstance.
 */
package app.comment.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding

class CommentOtherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentTextOtherUnderOtherBinding {

    override operator fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemCommentTextOtherUnderOtherBinding {
        return ItemCommentTextOtherUnderOtherBinding.inflate(p1, p2, p3)
    }

    companion object {

        fun getInstance(): CommentOtherInflater  = InstanceHolder.INSTANCE

        private object InstanceHolder {
            val INSTANCE = CommentOtherInflater()
        }

    }
}
