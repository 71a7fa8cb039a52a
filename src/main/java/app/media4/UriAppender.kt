/*
 * Emits a photo URI action that lists every selected item's path, with the given URI appended
 * last.
 */
package app.media4

import android.net.Uri

class UriAppender(private val owner: BaseMediaViewModel, private val uri: Uri) {
    suspend operator fun invoke() {
        val items = owner.items
        val list = items.map { it.path }
        val uris = list.toTypedArray()
        val result = uris + uri.toString()
        owner.eventFlow.emit(PhotoUris(result))
    }
}
