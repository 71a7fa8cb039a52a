package app.chat2

import androidx.lifecycle.SavedStateHandle

/**
 * The chat screen's arguments (nav_graph's chatFragment): the other user, the dialog when known, the
 * message to open at, and the dialog type (DialogType's id, 0 when not given).
 */
class ChatFragmentArgs(
    val userUuid: String,
    val dialogUuid: String?,
    val messageUuid: String?,
    val dialogType: Int,
) {
    companion object {
        /** Throws when userUuid is missing: every way into the chat passes it. */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs =
            ChatFragmentArgs(
                requireNotNull(savedStateHandle.get<String>("userUuid")) { "Argument \"userUuid\" is missing" },
                savedStateHandle.get<String>("dialogUuid"),
                savedStateHandle.get<String>("messageUuid"),
                savedStateHandle.get<Int>("dialogType") ?: 0,
            )
    }
}
