/*
 * Computes new stories and comments flags for one option of the restrictions sheet, then saves
 * them through updateRestrictions in a coroutine the view model launches. Index 0 flips stories
 * only, index 1 flips comments only, and any other index sets both flags to the same value.
 */
package app.profileoptions

import com.torribex.live.domain.models.Restrictions

internal class RestrictionToggle(private val holder : ProfileOptionsContext,private val restrictions : Restrictions,private val index : Int) : Function0<Unit> {
    override fun invoke() {
        val options = holder.viewModel
        when(index) {
            0-> {
                val stories = !restrictions.stories
                val comments = restrictions.comments
                options.launchSafeWithoutLoading{
                    // The old restrictions go along so updateRestrictions can compare them and
                    // emit events only for flags that actually changed.
                    options.updateRestrictions(comments, stories, restrictions)
                }
            }
            1-> {
                val stories = restrictions.stories
                val comments = !restrictions.comments
                options.launchSafeWithoutLoading{
                    options.updateRestrictions(comments, stories, restrictions)
                }
            }
            else -> {
                // If either flag is false, both become true; otherwise both become false. For
                // example, stories=true and comments=false gives true/true, while true/true gives
                // false/false.
                val stories = !restrictions.stories||!restrictions.comments
                val comments = !restrictions.stories||!restrictions.comments
                options.launchSafeWithoutLoading{
                    options.updateRestrictions(comments, stories, restrictions)
                }
            }
        }
    }
}
