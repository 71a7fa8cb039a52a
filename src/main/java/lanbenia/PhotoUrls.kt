/*
 * Event that holds photo URL paths, built by emitPhotoUrlsCoroutine in media order.
 */
package lanbenia

class PhotoUrls(val photos: Array<String>): LanbeNiaEvent
