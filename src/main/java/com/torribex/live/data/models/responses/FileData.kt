/*
 * Pairs a filename with its uuid string.
 */
package com.torribex.live.data.models.responses

data class FileData (

    val filename: String,
    val uuid: String

)
