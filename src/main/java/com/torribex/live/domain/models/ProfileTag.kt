/*
 * Pairs an account uuid and login with a floating-point x and y position.
 */
package com.torribex.live.domain.models

data class ProfileTag(
    val uuid: String,
    val login: String,
    val x: Float,
    val y: Float
)
