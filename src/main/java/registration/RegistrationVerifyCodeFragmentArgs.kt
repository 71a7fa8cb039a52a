/*
 * Carries RegistrationVerifyCodeFragment's optional email through a navigation Bundle or a
 * SavedStateHandle, always under the key "email".
 */
package registration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** The arguments of RegistrationVerifyCodeFragment, in the form of Safe Args' generated classes. */
data class RegistrationVerifyCodeFragmentArgs(val email: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationVerifyCodeFragmentArgs =
            RegistrationVerifyCodeFragmentArgs(bundle.getString("email"))

        /**
         * A SavedStateHandle without the "email" key gives a null email, the same as the default
         * argument.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegistrationVerifyCodeFragmentArgs =
            RegistrationVerifyCodeFragmentArgs(savedStateHandle.get<String>("email"))
    }
}
