package app.registration

import com.torribex.live.presentation.fragments.auth.registration.RegistrationVerifyCodeFragment

// kind 0 yields the fragment's arguments, any other kind the fragment itself.
class VerifyCodeFragmentProvider(val fragment: RegistrationVerifyCodeFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Missing arguments throw IllegalStateException rather than yielding null, so kind 0 never
        // returns null.
        0 -> fragment.arguments ?: error("Fragment $fragment has null arguments")
        else -> fragment
    }
}
