/*
 * Picker action that carries an array of photo path or URI strings.
 */
package app.media4

class PhotoUris(val photos: Array<String>) : PickerAction
