/*
 * Supplies migrations by ignoring the given context and always returning an empty list.
 */
package app.datastore

import android.content.Context

internal object ContextNoOpLambda : Function1<Context, List<Nothing>> {
    override operator fun invoke(context: Context) = emptyList<Nothing>()
}
