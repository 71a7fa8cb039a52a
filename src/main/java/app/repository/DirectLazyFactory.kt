/*
 * Builds a new DirectSearchPager on each call; any kind other than 0 is passed on as 1.
 */
package app.repository

import chat.sync.DirectSearchPager

class DirectLazyFactory(
    private val login: String,
    private val owner: DialogRepository,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = DirectSearchPager(
        login = login,
        directService = owner.directService,
        kindDialog = if (kind == 0) 0 else 1
    )
}
