/*
 * Holds one email string as a read-only value with data-class equality.
 */
package com.torribex.live.data.models.requests

data class EmailRequest(val email: String)
