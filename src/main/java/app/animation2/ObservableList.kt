package app.animation2

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the adapters that keep their own item list and bind any view holder type.
 */
abstract class ObservableList : RecyclerView.Adapter<RecyclerView.ViewHolder>()
