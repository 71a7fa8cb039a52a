package errors

import app.errors.ErrorModel

/**
 * An error given by its message, with its type and whether it was handled already.
 */
data class ErrorMessage(val message: String, val type: Int, val isHandled: Boolean) : ErrorModel
