/*
 * Response holding a single non-null Link in its data field.
 */
package com.torribex.live.data.models.responses

data class GetProfileLinkResponce (
    val data: Link
    )
