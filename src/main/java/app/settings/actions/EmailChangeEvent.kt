package app.settings.actions

import app.common.binding.CountdownTimer
import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel

/** What the e-mail code screen is told once it is done. */
sealed class EmailChangeEvent

/** The server took the code: the account has the new address. */
class EmailChangedEvent : EmailChangeEvent()

/** The user leaves the screen without a change. */
object EmailChangeVerifiedEvent : EmailChangeEvent()

/** After a new code went out, the resend countdown starts again. */
fun EmailUpdateWork(viewModel: ChangeEmailVerifyCodeViewModel) {
    viewModel.countdownTimer = CountdownTimer(59L, viewModel::onEachSecond)
    viewModel.countdownTimer.start()
}
