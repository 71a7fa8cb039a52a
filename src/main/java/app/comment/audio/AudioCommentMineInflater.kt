/*
 * Wraps ItemCommentAudioMineUnderMineBinding.inflate as a function object, so inflateBinding can
 * create the holder's binding for a parent.
 */
package app.comment.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemCommentAudioMineUnderMineBinding

object AudioCommentMineInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemCommentAudioMineUnderMineBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemCommentAudioMineUnderMineBinding {
        return ItemCommentAudioMineUnderMineBinding.inflate(inflater, parent, attachToParent)
    }
}
