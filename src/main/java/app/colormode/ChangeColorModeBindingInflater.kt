/*
 * Inflates the change-color-mode dialog layout and checks that every required view ID is present.
 * It then wraps the root and the radio group in a DialogChangeColorModeBinding.
 */
package app.colormode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.torribex.live.R
import com.torribex.live.databinding.DialogChangeColorModeBinding

internal object ChangeColorModeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogChangeColorModeBinding {

	override fun invoke(
		inflater: LayoutInflater,
		container: ViewGroup?,
		attachToParent: Boolean
	): DialogChangeColorModeBinding {
		// Passing false keeps the returned view as the layout root, so the LinearLayout cast below
		// holds. When attachToParent is true, the container must be non-null.
		val view: View = inflater.inflate(R.layout.dialog_change_color_mode, container, false)
		if (attachToParent) {
			container!!.addView(view)
		}

		val requiredIds: List<Int> = listOf(
			R.id.change_color_mode_dark,
			R.id.change_color_mode_light,
			R.id.change_color_mode_radio_group,
			R.id.change_color_mode_system,
			R.id.root
		)

		// The IDs are checked in list order, and the first missing one throws with its resource
		// name.
		requiredIds.forEach { requiredId: Int ->
			view.findViewById<View>(requiredId) ?: throw NullPointerException(
				"Missing required view with ID: ${view.resources.getResourceName(requiredId)}"
			)
		}

		return DialogChangeColorModeBinding(
			view as LinearLayout,
			view.findViewById<RadioGroup>(R.id.change_color_mode_radio_group)
		)
	}
}
