package recovery

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of RecoveryPasswordFragment, in the form of Safe Args' generated classes. */
data class RecoveryPasswordArgs(val email: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoveryPasswordArgs = RecoveryPasswordArgs(bundle.getString("email"))
    }
}
