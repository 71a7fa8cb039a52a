/*
 * Function object whose kind picks the result: kind 0 returns the fragment itself, and any other
 * kind returns the fragment's string for a fixed resource id.
 */
package app.post.content

import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment

class ChoosePostContentProvider(
    val fragment: ChoosePostContentFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (fragment)
            }
            else -> {
                return (fragment.getString(2132017727))
            }
        }
    }
}
