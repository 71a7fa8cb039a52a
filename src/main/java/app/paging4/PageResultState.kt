package app.paging4

/**
 * The state of a Pager's last refresh.
 */
interface PageResultState {
    val isSuccess: Boolean
}
