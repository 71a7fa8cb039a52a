package com.torribex.live.presentation.fragments.auth.registration

import androidx.navigation.NavDirections
import app.registration.ToAccountInfoDirections

/** The actions RegistrationVerifyCodeFragment navigates by, in the form of Safe Args' generated directions. */
class RegistrationVerifyCodeFragmentDirections private constructor() {

    companion object {
        /**
         * On with the confirmed address. The nickname step registers with the name, birthday and
         * password that only the account-info step asks for, and that step takes just the address
         * (ToAccountInfoDirections), so the address goes there first.
         */
        fun registrationVerifyCodeFragmentToRegistrationNickname(email: String?): NavDirections =
            ToAccountInfoDirections(email)
    }
}
