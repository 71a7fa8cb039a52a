/*
 * Exposes PagerBinding.inflate as a singleton function object, so code expecting a three-argument
 * inflate function can receive it with every argument forwarded unchanged.
 */
package app.feed.stories

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PagerBinding

/**
 * Reference to [PagerBinding.inflate]. Captures no state.
 */
object StoriesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PagerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean,
    ): PagerBinding = PagerBinding.inflate(inflater, container, attach)
}
