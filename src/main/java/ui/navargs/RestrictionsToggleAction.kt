/*
 * Passes new comments and stories flags to updateRestrictions, together with the current
 * Restrictions, based on kind.
 */
package ui.navargs

import com.torribex.live.domain.models.Restrictions
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment

class RestrictionsToggleAction(private val profileOtherFragment: ProfileOtherFragment,
                               private val restrictions: Restrictions,
                               private val kind: Int) : () -> Unit {

    override fun invoke() {
        // Kind 0 flips only stories and kind 1 flips only comments. Other kinds set both flags to
        // false when both were true and to true otherwise, so comments true with stories false
        // gives true and true.
        when (kind) {
            0 -> profileOtherFragment.viewModel.updateRestrictions(restrictions.comments, !restrictions.stories, restrictions)
            1 -> profileOtherFragment.viewModel.updateRestrictions(!restrictions.comments, restrictions.stories, restrictions)
            else -> profileOtherFragment.viewModel.updateRestrictions(!(restrictions.stories && restrictions.comments), !(restrictions.stories && restrictions.comments), restrictions)
        }
        return if (kind == 0) Unit
        else Unit
    }
}
