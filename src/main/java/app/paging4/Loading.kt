package app.paging4

/**
 * A refresh is running.
 */
object Loading : PageResultState {
    override val isSuccess: Boolean
        get() = false
}
