/*
 * Validates a nickname through the edit-profile model, then publishes that result to the model's
 * nickname validation flow only once validation has returned.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

internal class NicknameValidationCollector(
    private val model: EditProfileViewModel,
    private val nickname: String
) {
    suspend fun run() {
        val result = model.validateNickname(nickname)
        model._nicknameValidationState.emit(result)
    }
}
