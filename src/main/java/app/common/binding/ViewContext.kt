package app.common.binding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of the view that a list row shows. */
fun RecyclerView.ViewHolder.viewContext(): Context = itemView.context
