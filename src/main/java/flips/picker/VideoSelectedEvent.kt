/*
 * Carries the selected video as a file path or a URI string.
 */
package flips.picker

class VideoSelectedEvent(val video: String) : PickerEvent
