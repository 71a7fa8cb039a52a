/*
 * Fills one likes-list row from a PersonLikeItem in a shared three-view label layout, with the
 * avatar on the left, the login on the right and the middle description hidden. Tapping the row
 * opens that user's profile through the listener's view model. applyUpdates only casts the item,
 * so partial updates redraw nothing.
 */
package app.items

import android.view.View
import android.widget.TextView
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadAvatar
import app.common.binding.setOptionalEndIcon
import app.nav.profile.ToProfileReference
import app.ui.binding.ItemPeopleLikedBinding
import com.google.android.material.imageview.ShapeableImageView

/** Row of the likes list: one PersonLikeItem in the liked-people layout. */
class PeopleLikedViewHolder(binding: ItemPeopleLikedBinding, val listener: ToProfileReference) : ListUpdate(binding) {

    override fun bind(item: DiffItem) {
        val personLikeItem = item as PersonLikeItem
        val frameBinding = binding as ItemPeopleLikedBinding

        // The click listener is set again on every bind, so a recycled row opens the profile of
        // the item it shows now.
        frameBinding.labels.root.setOnClickListener {
            listener.viewModel.toProfile(personLikeItem.userUuid)
        }

        val avatarView = frameBinding.labels.leftView as ShapeableImageView
        val nicknameView = frameBinding.labels.rightView as TextView
        val descriptionView = frameBinding.labels.middleView as TextView

        descriptionView.setVisibility(View.GONE)

        avatarView.loadAvatar(personLikeItem.avatar)

        nicknameView.setText(personLikeItem.login)
        nicknameView.setOptionalEndIcon(personLikeItem.isApply)
    }

    override fun applyUpdates(item: DiffItem, items: List<*>) {
        item as PersonLikeItem
    }
}
