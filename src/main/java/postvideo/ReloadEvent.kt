package postvideo

/** Sent by [EmitSaveEvent] on the edit screen's events. */
object ReloadEvent
