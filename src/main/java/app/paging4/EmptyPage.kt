package app.paging4

/**
 * The refresh succeeded with an empty first page.
 */
object EmptyPage : PageResultState {
    override val isSuccess: Boolean
        get() = true
}
