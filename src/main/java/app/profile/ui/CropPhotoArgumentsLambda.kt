/*
 * Supplies one of two values on demand: for id 0, the crop fragment's arguments Bundle, throwing
 * IllegalStateException when it has none; for any other id, the fragment itself.
 */
package app.profile.ui

import com.torribex.live.presentation.fragments.profile.current.CropPhotoFragment

internal class CropPhotoArgumentsLambda(
	private val fragment: CropPhotoFragment,
	private val id: Int
) : Function0<Any> {
	override operator fun invoke(): Any {
		return when (this.id) {
            0   -> fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            else -> fragment
        }
	}
}
