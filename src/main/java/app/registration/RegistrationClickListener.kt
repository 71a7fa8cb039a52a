/*
 * Sends a view-model event on click, chosen by kind: 0 emits ContinueEvent and any other value
 * emits BackEvent. Both go through emitScoped with the view model's loadingState.
 */
package app.registration

import android.view.View
import app.presentation.factories.BackEvent
import app.presentation.factories.ContinueEvent
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment

class RegistrationClickListener(
    val fragment: RegistrationFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                with(fragment.viewModel) { emitScoped(loadingState, ContinueEvent) }
            }
            else -> {
                with(fragment.viewModel) { emitScoped(loadingState, BackEvent) }
            }
        }
    }
}
