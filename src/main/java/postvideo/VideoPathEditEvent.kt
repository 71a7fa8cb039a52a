/*
 * Carries a video path string as an EditEvent; EmitVideoUrlJob sends one.
 */
package postvideo

class VideoPathEditEvent(
    val videoPath: String,
) : EditEvent
