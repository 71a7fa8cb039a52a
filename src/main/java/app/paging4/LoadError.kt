/*
 * Failed page-load state that wraps the exception and never reports success.
 */
package app.paging4

data class LoadError(val exception: Exception) : PageResultState {
    override val isSuccess: Boolean
        get() = false

    override fun toString(): String = "Error(exception=$exception)"
}
