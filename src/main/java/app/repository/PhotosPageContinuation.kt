package app.repository

import com.torribex.live.domain.models.ContentType

// Loads one page of photos, 20 per page.
suspend fun MediaSource.photosPage(index: Int): ArrayList<Any?> = loadMedia(ContentType.Photo, 20, index)
