package app.stories2

/**
 * Progress UI event; toString prints it as Progress(progress=...).
 */
data class ProgressState(val progress: Int) : UiEvent {
    override fun toString(): String = "Progress(progress=$progress)"
}
