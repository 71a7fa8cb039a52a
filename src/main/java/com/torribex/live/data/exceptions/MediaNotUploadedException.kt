package com.torribex.live.data.exceptions

/**
 * An upload of a post's or story's media files that the server did not accept.
 */
class MediaNotUploadedException : Exception()
