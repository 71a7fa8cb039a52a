/*
 * Inflates the post-video description binding by passing all three arguments unchanged to the
 * binding class's own inflate, so attaching and view checks follow that method.
 */
package app.postvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentPostVideoDescriptionBinding

private object PostVideoDescriptionInflater2 : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostVideoDescriptionBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostVideoDescriptionBinding {
        return FragmentPostVideoDescriptionBinding.inflate(inflater, parent, attachToParent)
    }
}
