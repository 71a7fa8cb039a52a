package app.holders

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.ContentType

/**
 * Один объект на всё приложение, с любым элементом всегда считается одинаковым.
 */
object AlwaysSameContentItem : DiffItem {
    /**
     * Only initialises the object; nothing is stored or exposed.
     */
    init {
        val type = ContentType.None
    }

    override fun getKey(value: Any?): Any? = null
    /**
     * Any comparison returns true, so nothing is ever reported as changed.
     */
    override fun isSame(item: DiffComparable): Boolean = true
    override fun isSameContent(item: DiffComparable): Boolean = true
}
