package com.torribex.live.presentation.viewmodels.auth.recovery

/** The check of the recovery screen's e-mail field: an empty field shows no error. */
enum class EmailValidationState {
    EMPTY,
    INVALID,
    VALID,
}
