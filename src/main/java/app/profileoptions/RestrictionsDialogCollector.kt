/*
 * Builds an options sheet with three restriction toggles for the given Restrictions and shows it.
 * It uses the context stored in profileFlow's ShareStateHolder rather than the receiver, so
 * profileFlow must already hold one. Each label follows the current flag, matching what its
 * RestrictionToggle will do.
 */
package app.profileoptions

import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.domain.models.Restrictions

internal suspend fun ProfileOptionsContext.showRestrictionsDialog(r : Restrictions) {
    val h = (profileFlow.value as ShareStateHolder).holder
    OptionsSheetBuilder(h.fragment.requireContext()).run {
        addOptionById(
            if(r.stories)R.string.allow_stories else R.string.disallow_stories,
            RestrictionToggle(h,r, 0)
        )
        addOptionById(
            if(r.comments) R.string.allow_comments else R.string.disallow_comments,
            RestrictionToggle(h,r, 1)
        )
        // Both flags true selects allow_any, and toggle 2 then turns both off. Any false flag
        // selects disallow_any, and both turn on.
        addOptionById(
            if(r.comments&&r.stories) R.string.allow_any else R.string.disallow_any,
            RestrictionToggle(h,r, 2)
        )
        build(null)
    }.show()
}
