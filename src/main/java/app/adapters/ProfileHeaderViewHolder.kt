package app.adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProfileHeaderBinding

/** The profile header row (ItemViewHolder's viewType 7: it shows no item, the fragment fills it). */
class ProfileHeaderViewHolder(val binding: ItemProfileHeaderBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.root)
