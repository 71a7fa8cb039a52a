package app.common.binding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of the row's view. */
fun RecyclerView.ViewHolder.getItemContext(): Context = itemView.context
