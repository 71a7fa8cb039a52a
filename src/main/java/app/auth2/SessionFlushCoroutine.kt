/*
 * Runs an AppTokenRegistrar built from the owner's dispatcher delegate on the IO dispatcher,
 * suspending until it finishes and returning its result.
 */
package app.auth2

import preferences.AppInitializer
import app.repository.AppTokenRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionFlushCoroutine(private val owner: AppIdInterceptor) {
    internal suspend fun flush(): Any? {
        val delegate = (owner.dispatcher.delegate as AppInitializer)
        return withContext(Dispatchers.IO, AppTokenRegistrar(delegate))
    }
}
