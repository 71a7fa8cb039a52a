/*
 * Wraps an upload task's numeric status code; the companion names its error and success values.
 */
package com.torribex.live.data.models.responses.base

data class UploadTaskStatus(val status: Int) {
    companion object {
        const val STATUS_ERROR = 5
        const val STATUS_SUCCESS = 6
    }
}
