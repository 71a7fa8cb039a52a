package search

import android.content.Context

/** Resolves string resources for view models, which hold no context of their own. */
class ResourceProvider(val context: Context) {
    fun getRes(id: Int, vararg args: Any): String = context.getString(id, *args)
}
