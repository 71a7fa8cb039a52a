package app.paging4

/**
 * The refresh succeeded with a non-empty first page.
 */
object LoadedPage : PageResultState {
    override val isSuccess: Boolean
        get() = true
}
