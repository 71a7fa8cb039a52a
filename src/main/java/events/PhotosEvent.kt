package events

import lanbenia.ScaledEvent

/**
 * Sent by the photo post's description screen on finish, with the post's photos.
 */
class PhotosEvent(val photos: Array<String>) : ScaledEvent
