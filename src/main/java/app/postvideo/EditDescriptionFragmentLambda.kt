/*
 * Returns the EditPostVideoDescriptionFragment it was built with for every id, so the id never
 * changes the result.
 */
package app.postvideo

import com.torribex.live.presentation.fragments.content.post.video.EditPostVideoDescriptionFragment

class EditDescriptionFragmentLambda(
    private val fragment: EditPostVideoDescriptionFragment,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment
            1 -> fragment
            else -> fragment
        }
    }
}
