package com.torribex.live.presentation.fragments.auth.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torribex.live.R

/** The actions RegistrationNicknameFragment navigates by, in the form of Safe Args' generated directions. */
class RegistrationNicknameFragmentDirections private constructor() {
    companion object {
        fun registrationNicknameFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_login)

        /** To the signed-in start, the feed. */
        fun registrationNicknameFragmentToLiveFragment(): NavDirections = ActionOnlyNavDirections(R.id.mainFragment)
    }
}
