/*
 * Maps each checked radio button in the color-mode dialog to a ColorMode and passes it to the
 * dialog's saveColorMode.
 */
package app.colormode

import android.widget.RadioGroup
import app.media.ColorMode
import com.torribex.live.R
import com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeDialog

class ColorModeChangeListener(
	private val dialog: ChangeColorModeDialog
) : RadioGroup.OnCheckedChangeListener {
	override fun onCheckedChanged(
		radioGroup: RadioGroup,
		checkedId: Int
	) {
		// Any other ID, including -1 when the group is cleared, saves nothing.
		when (checkedId) {
			R.id.change_color_mode_system -> dialog.saveColorMode(ColorMode.SYSTEM_EVENT)
			R.id.change_color_mode_light -> dialog.saveColorMode(ColorMode.LIGHT_MODE)
			R.id.change_color_mode_dark -> dialog.saveColorMode(ColorMode.DARK_MODE)
		}
	}
}
