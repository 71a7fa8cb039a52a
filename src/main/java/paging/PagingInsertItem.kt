package paging

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import app.adapters.DiffItem

/**
 * The pages with [item] put in at [index] (ChooseCommentMediaViewModel's fixed take-photo cell):
 * 0 is a header, otherwise the item follows the index-th loaded item; pages shorter than that get
 * no item.
 */
fun PagingData<DiffItem>.insertItem(index: Int, item: DiffItem): PagingData<DiffItem> {
    if (index == 0) return insertHeaderItem(item = item)
    var seen = 0
    return insertSeparators { before: DiffItem?, _: DiffItem? ->
        if (before != null && ++seen == index) item else null
    }
}
