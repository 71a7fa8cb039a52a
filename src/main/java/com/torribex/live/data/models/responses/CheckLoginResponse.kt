/*
 * Holds a single boolean, exists, read from a login-check response.
 */
package com.torribex.live.data.models.responses

data class CheckLoginResponse (

    val exists: Boolean

)
