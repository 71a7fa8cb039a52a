/*
 * Result of starting a file upload, carrying the upload task's uuid.
 */
package com.torribex.live.data.models.responses.base

data class UploadFilesResult(val taskUUID: String)
