package app.dialogs

/** An action on a chat's message, put on DialogsViewModel.state (EmitPayloadCoroutine). */
data class ActionPayload(val itemRef: String, val dialogId: String, val messageId: String)
