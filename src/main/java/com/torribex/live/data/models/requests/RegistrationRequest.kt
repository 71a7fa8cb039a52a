/*
 * Request body with login, name, surname, birth date, email and password.
 */
package com.torribex.live.data.models.requests

data class RegistrationRequest(
    val login: String,
    val name: String,
    val surname: String,
    val birthDate: String,
    val email: String,
    val password: String
)
