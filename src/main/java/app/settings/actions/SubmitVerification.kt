/*
 * Sends the message, codes and files with verificationType as an Int through the repository, then
 * emits VerificationSubmitted; if sending throws, no event is emitted.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel
import java.io.File

internal suspend fun VerifyAccountViewModel.SubmitVerification(
    message: String,
    codes: ArrayList<String>,
    files: ArrayList<File>,
) {
    verificationUseCase.repository.sendVerification(
        message,
        verificationType.value.toInt(),
        codes,
        files,
    )
    events.emit(VerificationSubmitted)
}
