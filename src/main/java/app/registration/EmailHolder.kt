package app.registration

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of RegistrationAccountInfoFragment (the confirmed e-mail), as Safe Args makes them. */
data class EmailHolder(val email: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailHolder = EmailHolder(bundle.getString("email"))
    }
}
