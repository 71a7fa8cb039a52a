package flips.picker

/**
 * An event of the flips video picker, such as [VideoSelectedEvent].
 */
interface PickerEvent
