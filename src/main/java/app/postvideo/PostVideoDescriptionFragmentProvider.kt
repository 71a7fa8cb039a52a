/*
 * Returns the fragment itself for every mode, so mode never changes the result.
 */
package app.postvideo

import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragment

private class PostVideoDescriptionFragmentProvider(
    private val fragment: PostVideoDescriptionFragment,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (mode) {
        0 -> fragment
        1 -> fragment
        else -> fragment
    }
}
