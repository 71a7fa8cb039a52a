/*
 * Exposes the FragmentProfileStoriesBinding inflate function as a function value taking inflater,
 * parent and attach flag.
 */
package app.navigation6

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentProfileStoriesBinding

object ProfileStoriesBindingInflater {
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileStoriesBinding =
        FragmentProfileStoriesBinding::inflate
}
