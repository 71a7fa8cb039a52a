package app.profile.other

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.ui.binding.SquareThreeImageBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * A profile's grid cells (ProfilePublicationItem): the role of the R8-merged app.albevik.ItemDelegate
 * kind 6, which stays pending. A tap goes to [listener] with the cell's position and the post's uuid.
 */
class ProfilePublicationDelegate(private val listener: StatusChangedListener) : AdapterDelegate() {

    override fun getItemViewType(): Int = R.layout.item_profile_publication

    override fun isForViewType(item: DiffComparable): Boolean = item is ProfilePublicationItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        ProfilePublicationViewHolder(
            listener,
            SquareThreeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
