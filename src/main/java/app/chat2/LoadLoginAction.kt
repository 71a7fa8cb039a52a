/*
 * Sets the draft text to the loaded profile's login, or to an empty string when no profile comes
 * back.
 */
package app.chat2

import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel

suspend fun ChatViewModel.loadLoginAction() {
    val profileInfo: ProfileInfo? = handleErrorAndGetOptionalData(
        networkMonitor.loadProfile(false)
    )

    draftText = profileInfo?.login ?: ""
}
