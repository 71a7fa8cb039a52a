/*
 * Wraps one video string so it can be passed as a MediaAction.
 */
package app.media4

class VideoInput(
    val video: String
) : MediaAction
