package app.profileoptions

import android.content.ClipData
import android.content.ClipboardManager

// Puts the text on the clipboard and confirms it with a toast.
internal suspend fun ProfileOptionsContext.showErrorToast(text : String) {
    fragment.requireContext().getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(text, text))
    // requireContext throws if the fragment is detached when an event arrives.
    val message = fragment.requireContext().getString(2132017556)
    fragment.showToast(message)
}
