/*
 * Forwards a fragment result's key to ProfileFragment.onFragmentResult for the given fragment.
 * Every kind takes the same path, and the bundle is not read.
 */
package app.profile.ui

import android.os.Bundle
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment

class ProfileResultHandler(
    private val fragment: ProfileFragment,
    private val kind: Int
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        when (kind) {
            0 -> ProfileFragment.onFragmentResult(fragment, key)
            1 -> ProfileFragment.onFragmentResult(fragment, key)
            else -> ProfileFragment.onFragmentResult(fragment, key)
        }
    }
}
