/*
 * Authorization states; fromBoolean yields only AUTHORIZED or NOT_AUTHORIZED, never
 * REDIRECT_TO_LOGIN.
 */
package com.torribex.live.domain.models

enum class AuthState {
    AUTHORIZED,
    NOT_AUTHORIZED,
    REDIRECT_TO_LOGIN;

    companion object {
        fun fromBoolean(authorized: Boolean): AuthState {
            return if (authorized) AUTHORIZED else NOT_AUTHORIZED
        }
    }
}
