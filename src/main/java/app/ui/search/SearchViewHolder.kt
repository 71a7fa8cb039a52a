/*
 * Holds and fills one search row of three kinds: profile, tag or ranked user. Each constructor
 * takes the matching binding and fixes a view type code, which bind and applyUpdates use to cast
 * both binding and item; the factory pairs them so the casts hold. Profile and tag clicks go
 * through listener classes to the fragment's view model.
 */
package app.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.hide
import app.common.binding.loadAvatar
import app.common.binding.setOptionalEndIcon
import app.common.binding.setVisibleOrGone
import app.common.binding.setVisible
import app.ui.binding.ItemSearchProfileTemplateBinding
import app.ui.binding.SearchRankedBinding
import app.ui.binding.SearchTagBinding
import app.ui.search.items.ProfileListItem
import app.ui.search.items.RankedUserListItem
import app.ui.search.items.TagListItem
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.SearchContentFragment

class SearchViewHolder : ListUpdate {

    /**
     * 0 for profile, 1 for tag, 2 for ranked; set only in the constructors and matching the
     * factory's codes.
     */
    private val viewType: Int
    val listener: SearchContentFragment

    constructor(listener: SearchContentFragment, binding: SearchRankedBinding) : super(binding) {
        viewType = 2
        this.listener = listener
    }

    constructor(binding: ItemSearchProfileTemplateBinding, listener: SearchContentFragment) : super(binding) {
        viewType = 0
        this.listener = listener
    }

    constructor(binding: SearchTagBinding, listener: SearchContentFragment) : super(binding) {
        viewType = 1
        this.listener = listener
    }

    override fun bind(item: DiffItem) {
        when (viewType) {
            0 -> bindProfile(item as ProfileListItem)
            1 -> bindTag(item as TagListItem)
            else -> bindRankedUser(item as RankedUserListItem)
        }
    }

    /**
     * Payloads are ignored: any update rebinds the whole row just as bind does.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        when (viewType) {
            0 -> bindProfile(item as ProfileListItem)
            1 -> bindTag(item as TagListItem)
            else -> bindRankedUser(item as RankedUserListItem)
        }
    }

    private fun bindProfile(item: ProfileListItem) {
        (binding as ItemSearchProfileTemplateBinding).apply {
            // Close button and its label are shown only when isRecently is set, and gone
            // otherwise.
            closeButton.setVisibleOrGone(item.profile.isRecently)
            root.findViewById<View>(R.id.close_button_label).setVisibleOrGone(item.profile.isRecently)
            // Action 0 on the close button runs FollowProfileAction; action 1 on the header root
            // opens the profile.
            closeButton.setOnClickListener(ProfileItemClickListener(this@SearchViewHolder, item, 0))
            headerBinding.apply {
                root.setOnClickListener(ProfileItemClickListener(this@SearchViewHolder, item, 1))
                (leftView as ImageView).loadAvatar(item.profile.avatar)
                val login = item.profile.login
                val loginView = middleView as TextView
                loginView.text = login
                loginView.setOptionalEndIcon(item.profile.isApply)
                val fullName = item.profile.fullName
                val infoView = rightView as TextView
                // An empty full name hides the info text instead of showing a blank line.
                if (fullName.isEmpty()) infoView.hide() else {
                    infoView.text = fullName
                    infoView.setVisible()
                }
            }
        }
    }

    private fun bindTag(item: TagListItem) {
        (binding as SearchTagBinding).apply {
            // Row click selects the tag (action 0); the close button, shown only for isRecently
            // tags, runs FollowTagAction (action 1).
            root.setOnClickListener(TagItemClickListener(this@SearchViewHolder, item, 0))
            closeButton.setVisibleOrGone(item.tagItem.isRecently)
            root.findViewById<View>(R.id.close_button_label).setVisibleOrGone(item.tagItem.isRecently)
            closeButton.setOnClickListener(TagItemClickListener(this@SearchViewHolder, item, 1))
            tagText.text = root.context.getString(R.string.search_tag_text, item.tagItem.tag)
            // Large counts are abbreviated to thousands or millions
            val count = item.tagItem.count
            // Counts 0 to 999 print as is; 1000 to 999999 print count / 1000 truncated plus one
            // suffix, e.g. 25300 gives 25; all other counts print count / 1000000 plus another
            // suffix, e.g. 3400000 gives 3.
            countText.text = root.context.getString(R.string.search_tag_count,
                if (count in 0L until 1000L) count.toString()
                else if (count in 1000L until 1000000L) "${count / 1000} \u0442\u044b\u0441."
                else "${count / 1000000} \u043c\u043b\u043d.")
        }
    }

    private fun bindRankedUser(item: RankedUserListItem) {
        (binding as SearchRankedBinding).apply {
            // Rank shown is the row's adapter position, not a field of the item.
            rankText.text = bindingAdapterPosition.toString()
            // A lower rank than before draws the up triangle, a higher one the down triangle,
            // equal ranks a flat line, placed below the rank text.
            val colorResId = when {
                item.rank < item.previousRank -> R.drawable.ic_triangle_up_14
                item.rank > item.previousRank -> R.drawable.ic_triangle_down_14
                else -> R.drawable.ic_line_horizontal_14
            }
            rankText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, colorResId)
            avatar.loadAvatar(item.profile.avatar)
            loginText.text = item.profile.login
            root.context.also { ctx ->
                val fullName = item.profile.fullName
                // Below 1000 the count prints whole; otherwise it is passed in thousands as a
                // float to search_shorter, so 1500 becomes 1.5.
                val countLabel = if (item.count < 1000) item.count.toString()
                else itemView.context.getString(R.string.search_shorter, item.count.toFloat() / 1000)
                infoText.text = ctx.getString(R.string.separator_tag, fullName, countLabel)
            }
            confirmedIcon.visibility = if (item.profile.isApply) View.VISIBLE else View.GONE
            // Positions 10 and below get the star icon.
            starIcon.visibility = if (bindingAdapterPosition <= 10) View.VISIBLE else View.GONE

            root.setOnClickListener { listener.onRankedUserInfoClicked(item) }
        }
    }
}
