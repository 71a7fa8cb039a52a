/*
 * A dialog row in search results that also carries the query it matched. Identity rests on the
 * last message UUID, content equality adds the query to the base dialog's equality, and getKey
 * reports a differing query as a SearchQueryChanged holding the other item's query.
 */
package app.search2

import app.adapters.DiffComparable
import com.torribex.live.domain.models.direct.Dialog
import dialog.models.BaseDialogUiModel

class SearchDialogItem(dialog: Dialog, val query: String) : BaseDialogUiModel(dialog) {
    override fun isSame(item: DiffComparable): Boolean {
        // Two results are the same row when their last message UUIDs match, even if other fields
        // differ.
        return item is SearchDialogItem && item.lastMessageUuid == lastMessageUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is SearchDialogItem && equals(item)
    }

    // Reports a query change when the other item differs only by its search query
    override fun getKey(any: Any?): Any? {
        return if (any !is SearchDialogItem) {
            null
        } else {
            // Carries the other item's query: comparing an item for "al" with one for "ali" yields
            // SearchQueryChanged("ali").
            if (query != any.query) {
                SearchQueryChanged(any.query)
            } else {
                null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchDialogItem) return false
        if (!super.equals(other)) return false

        if (query != other.query) return false

        return true
    }

    /**
     * Mixes the query into the base hash, so items equal under equals, which share a query, also
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }
}
