/*
 * Holds email and password strings together as one read-only value.
 */
package com.torribex.live.data.models.requests

data class LoginRequest(val email: String, val password : String)
