package postvideo

/**
 * Sent by [SubmitVideoDescription] once the video post was created and its upload started.
 */
object SubmitEvent
