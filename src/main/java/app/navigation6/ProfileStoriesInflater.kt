/*
 * Adapts the generated binding's inflate to a function value that takes the same three arguments
 * and passes them through unchanged.
 */
package app.navigation6

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentProfileStoriesBinding

object ProfileStoriesInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileStoriesBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentProfileStoriesBinding {
        return FragmentProfileStoriesBinding.inflate(layoutInflater, viewGroup, attachToParent)
    }
}
