/*
 * Feeds picked media URIs into the verification view model and then recomputes whether the form is
 * complete. Kind 0 expects a list and updates the fill state after each URI. Any other kind
 * expects one nullable URI and updates the fill state once, even when the URI is null.
 */
package app.settings3

import android.net.Uri

import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment

import listeners.VideoItemListener

class VerifyAccountCallback(
    val fragment: VerifyAccountFragment,
    val kind: Int
) : VideoItemListener {
    override fun onResult(value: Any?) {
        when (this.kind) {
            0 -> {
                val fragment = this.fragment
                // An empty list adds nothing and never calls updateFieldsFilled.
                for (uri in value as List<Uri>) {
                    fragment.viewModel.addUri(uri.toString())
                    fragment.viewModel.updateFieldsFilled(fragment.areFieldsFilled())
                }
                return
            }
            else -> {
                val fragment2 = this.fragment
                (value as Uri?)?.let { fragment2.viewModel.addUri(it.toString()) }
                // Runs even when value is null, so the fill state is refreshed without a new URI.
                fragment2.viewModel.updateFieldsFilled(fragment2.areFieldsFilled())
                return
            }
        }
    }
}
