/*
 * Returns the description fragment as the result of a no-argument function; every id, including
 * unknown ones, yields the same fragment instance.
 */
package app.belsarix

import com.torribex.live.presentation.fragments.content.post.photo.LanbeNiaDescriptionFragment

class DescriptionFragmentLambda(
    private val fragment: LanbeNiaDescriptionFragment,
    private val id: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any {
        when (id) {
            0 -> return fragment
            1 -> return fragment
            else -> return fragment
        }
    }
}
