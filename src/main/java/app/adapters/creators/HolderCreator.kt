package app.adapters.creators

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiffItem

/** Makes and binds the rows of one kind of item in a list of mixed items. */
interface HolderCreator {
    fun matches(item: DiffItem): Boolean

    fun create(parent: ViewGroup): RecyclerView.ViewHolder

    fun bind(holder: RecyclerView.ViewHolder, item: DiffItem)
}
