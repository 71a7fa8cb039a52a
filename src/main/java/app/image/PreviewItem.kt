/*
 * Any two PreviewItems count as the same entry for diffing, and as the same content when their
 * paths match; contentScale is not compared.
 */
package app.image

import app.adapters.DiffComparable
import com.torribex.live.presentation.viewmodels.common.ContentScale

data class PreviewItem(val path: String, val contentScale: ContentScale = ContentScale.SCALE_NON) : DiffComparable {

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is PreviewItem && this.path == item.path
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is PreviewItem
    }
}
