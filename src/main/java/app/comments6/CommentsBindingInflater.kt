/*
 * Exposes FragmentCommentsBinding.inflate as a function object, so it can be passed wherever a
 * binding factory taking inflater, parent and attach flag is expected.
 */
package app.comments6

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentCommentsBinding

object CommentsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommentsBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) = FragmentCommentsBinding.inflate(p1, p2, p3)
}
