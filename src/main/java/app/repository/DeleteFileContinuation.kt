package app.repository

import java.io.File

// Deletes the file at the given local path through the media storage.
suspend fun MediaSource.deleteFile(localFilePath: String) {
    // The path is only wrapped as a File; nothing here checks that it exists.
    this.storage.deleteFile(File(localFilePath))
}
