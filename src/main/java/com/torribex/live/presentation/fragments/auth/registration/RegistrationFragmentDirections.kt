package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torribex.live.R

/** The actions RegistrationFragment navigates by, in the form of Safe Args' generated directions. */
class RegistrationFragmentDirections private constructor() {

    /** To the code screen, with the address the code went to. */
    private data class ToVerifyCode(val email: String?) : NavDirections {
        override val actionId: Int = R.id.to_verifyCode

        override val arguments: Bundle
            get() = Bundle().apply { putString("email", email) }
    }

    companion object {
        fun registrationFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_login)

        fun registrationFragmentToRegistrationNicknameFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_nickname)

        fun registrationFragmentToRegistrationVerifyCodeFragment(email: String?): NavDirections =
            ToVerifyCode(email)
    }
}
