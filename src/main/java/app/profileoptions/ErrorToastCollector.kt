package app.profileoptions

import android.support.v4.media.session.g_2

// Puts the text on the clipboard and confirms it with a toast.
internal suspend fun ProfileOptionsContext.showErrorToast(text : String) {
    g_2.c(fragment.requireContext(), text, text)
    // requireContext throws if the fragment is detached when an event arrives.
    val message = fragment.requireContext().getString(2132017556)
    fragment.showToast(message)
}
