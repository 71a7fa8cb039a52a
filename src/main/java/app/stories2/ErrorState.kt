package app.stories2

/**
 * Error UI event; toString prints it as Error(message=...).
 */
data class ErrorState(val message: String) : UiEvent {
    override fun toString(): String = "Error(message=$message)"
}
