/*
 * Copies a profile URL built from the initially loaded nickname to the system clipboard, then
 * sends LinkCopied on saveEvents.
 */
package app.profile.work

import android.content.ClipData
import android.content.ClipboardManager
import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel

suspend fun copyProfileLink(viewModel: EditProfileViewModel) {
    val nickname = viewModel.initialProfile.nickname
    val profileUrl = "https://social.example/$nickname/"
    val contextProvider = viewModel.userStorage
    // The cast is nullable, so if no clipboard service is returned the copy is skipped, but
    // LinkCopied is still sent below.
    val clipboard = contextProvider.context.getSystemService("clipboard") as ClipboardManager?
    val clip = ClipData.newPlainText("life", profileUrl)
    clipboard?.setPrimaryClip(clip)
    viewModel.saveEvents.send(ProfileEvent.LinkCopied)
}
