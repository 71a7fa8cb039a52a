/*
 * Manages the email field's hint and keyboard as focus changes. On gaining focus, the hint is set
 * from a string resource; if the field then takes focus, the input method service is asked to show
 * the soft keyboard, and no request is made when that service lookup returns null.
 */
package app.registration

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.common.binding.getTextInputValue
import app.ui.binding.RegistrationBinding
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment
import compat.ColorResolver

class RegistrationEmailFocusListener(
    val binding: RegistrationBinding,
    val fragment: RegistrationFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.editTextEmail.hint = fragment.getString(2132017534)
            if (binding.editTextEmail.requestFocus()) {
                val imm = ColorResolver.getSystemService(
                    fragment.requireContext(),
                    InputMethodManager::class.java
                )
                if (imm != null) {
                    imm.showSoftInput(binding.editTextEmail, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } else {
            // On losing focus, the hint is cleared only when getTextInputValue returns an empty
            // value, so a filled field keeps its hint.
            if (binding.editTextEmail.getTextInputValue().isEmpty()) {
                binding.editTextEmail.hint = ""
            }
        }
    }
}
