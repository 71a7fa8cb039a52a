/*
 * Runs a fragment action on demand. Id 0 navigates up from the edit-profile fragment and yields
 * Unit; any other id just returns the fragment.
 */
package app.profile.ui

import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment

internal class EditProfileActionLambda(
	private val fragment: EditProfileFragment,
	private val id: Int
) : Function0<Any> {
	override operator fun invoke(): Any {
		when (this.id) {
            0    -> {
                fragment.navigateUp()
                return Unit
            }
            else -> return fragment
        }
	}
}
