package app.auth.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of RecoveryVerifyCodeFragment, in the form of Safe Args' generated classes. */
data class RecoveryVerifyCodeArgs(val email: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryVerifyCodeArgs = RecoveryVerifyCodeArgs(bundle.getString("email"))
    }
}
