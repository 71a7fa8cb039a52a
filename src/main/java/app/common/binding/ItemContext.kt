package app.common.binding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of a list row's view. */
val RecyclerView.ViewHolder.itemContext: Context
    get() = itemView.context
