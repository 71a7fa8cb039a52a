/*
 * Exposes FragmentProfileStoriesBinding.inflate as a Function3 object, so it can be passed
 * wherever an inflater, optional parent and attach flag produce the binding.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentProfileStoriesBinding

object ProfileStoriesBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentProfileStoriesBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentProfileStoriesBinding {
        return FragmentProfileStoriesBinding.inflate(p1, p2, p3)
    }
}
