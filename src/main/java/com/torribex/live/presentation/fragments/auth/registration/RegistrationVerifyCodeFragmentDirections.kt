package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R

/** The actions RegistrationVerifyCodeFragment navigates by, in the form of Safe Args' generated directions. */
class RegistrationVerifyCodeFragmentDirections private constructor() {

    /** To the nickname screen, with the confirmed address. */
    private data class ToNickname(val email: String?) : NavDirections {
        override val actionId: Int = R.id.to_nickname

        override val arguments: Bundle
            get() = Bundle().apply { putString("email", email) }
    }

    companion object {
        fun registrationVerifyCodeFragmentToRegistrationNickname(email: String?): NavDirections = ToNickname(email)
    }
}
