/*
 * Lets the user choose light, dark or system color mode. The choice is stored in colorModeStore's
 * preferences under "color_mode" and applied app-wide with AppCompatDelegate.setDefaultNightMode.
 * The stored mode preselects the matching radio button before the change listener is attached, so
 * opening the dialog changes nothing.
 */
package com.torribex.live.presentation.fragments.settings.change_color_mode

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import com.torribex.live.databinding.DialogChangeColorModeBinding
import app.media.ColorMode

@AndroidEntryPoint
class ChangeColorModeDialog :
    Hilt_ChangeColorModeDialog<ChangeColorModeViewModel, DialogChangeColorModeBinding>() {

    override val viewModel: ChangeColorModeViewModel by viewModels()

    fun saveColorMode(colorMode: ColorMode) {
        viewModel.apply {
            val editor = colorModeStore.preferences.edit()
            editor.putInt("color_mode", colorMode.value)
            // commit writes synchronously, so the stored mode is saved before the night-mode
            // switch, which can recreate activities.
            editor.commit()
            val nightModeConfig = when (colorMode) {
                ColorMode.LIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_NO
                ColorMode.DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
                ColorMode.SYSTEM_EVENT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(nightModeConfig)
        }
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val id = when (viewModel.colorModeStore.getColorMode()) {
            ColorMode.LIGHT_MODE -> R.id.change_color_mode_light
            ColorMode.DARK_MODE -> R.id.change_color_mode_dark
            ColorMode.SYSTEM_EVENT -> R.id.change_color_mode_system
        }

        // The button is checked before the listener is set, so this preselection does not save or
        // dismiss.
        binding.rg.check(id)

        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            val mode = when (checkedId) {
                R.id.change_color_mode_light -> ColorMode.LIGHT_MODE
                R.id.change_color_mode_dark -> ColorMode.DARK_MODE
                else -> ColorMode.SYSTEM_EVENT
            }

            saveColorMode(mode)
        }
    }
}
