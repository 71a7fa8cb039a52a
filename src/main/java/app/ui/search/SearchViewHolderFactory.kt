/*
 * Adapter delegate for one search row kind chosen by a view type code: 0 profile, 1 tag, anything
 * else ranked user. createViewHolder inflates the matching layout and wraps it in a
 * SearchViewHolder, isForViewType accepts only the item class that holder casts to, and
 * getItemViewType reports that layout's resource id. For tag and ranked rows every required child
 * is looked up in a nested chain, and a missing one aborts creation with its resource name.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.ui.binding.SearchRankedBinding
import app.ui.binding.SearchTagBinding
import app.ui.search.items.ProfileListItem
import app.ui.search.items.RankedUserListItem
import app.ui.search.items.TagListItem
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import ui.adapters.AdapterDelegate

class SearchViewHolderFactory(private val listener: SearchContentFragment,
                              private val viewType: Int) : AdapterDelegate() {

    override fun createViewHolder(group: ViewGroup): BindingViewHolder {
        return when (viewType) {
            // Profile rows go through SearchProfileInflater, which does its own checks and throws
            // on missing views.
            0 -> SearchViewHolder(group.inflateBinding(SearchProfileInflater), listener)
            1 -> {
                val parent: ViewGroup = group
                val inflater = LayoutInflater.from(parent.context)
                // Inflated with attach false, so the view is not added to parent here.
                val view = inflater.inflate(R.layout.search_tag_item, parent, false)
                // Id reported when a required child view is missing
                var missingId = R.id.close_button
                val binding = view.let { layoutRoot ->
                    layoutRoot.findViewById<ImageButton>(R.id.close_button)?.let { closeButton ->
                        missingId = R.id.count_text
                        layoutRoot.findViewById<TextView>(R.id.count_text)?.let { countText ->
                            missingId = R.id.tag_text
                            layoutRoot.findViewById<TextView>(R.id.tag_text)?.let { tagText ->
                                missingId = R.id.tag_layout
                                // tag_layout and tag_icon must exist but are not kept in the
                                // binding; only the root, close button, count and tag texts are.
                                layoutRoot.findViewById<LinearLayout>(R.id.tag_layout)?.let { _ ->
                                    missingId = R.id.tag_icon
                                    layoutRoot.findViewById<ShapeableImageView>(R.id.tag_icon)?.let {
                                        // Root cast assumes the layout's top view is a
                                        // ConstraintLayout, otherwise a ClassCastException is
                                        // thrown.
                                        SearchTagBinding(
                                            layoutRoot as ConstraintLayout, closeButton, countText, tagText)
                                    }
                                }
                            }
                        }
                    }
                }
                // A null binding means one lookup failed; the thrown message uses the id last
                // recorded in missingId.
                SearchViewHolder(binding ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))),
                        listener)
            }
            else -> {
                val parent: ViewGroup = group
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.search_ranked_item, parent, false)
                // Id reported when a required child view is missing
                var missingId = R.id.avatar
                val binding = view.let { layoutRoot ->
                    layoutRoot.findViewById<ShapeableImageView>(R.id.avatar)?.let { avatar ->
                        missingId = R.id.confirmed_icon
                        layoutRoot.findViewById<ImageView>(R.id.confirmed_icon)?.let { confirmedIcon ->
                            missingId = R.id.star_icon
                            layoutRoot.findViewById<ImageView>(R.id.star_icon)?.let { starIcon ->
                                missingId = R.id.info_text
                                layoutRoot.findViewById<TextView>(R.id.info_text)?.let { infoText ->
                                    missingId = R.id.login_text
                                    layoutRoot.findViewById<TextView>(R.id.login_text)?.let { loginText ->
                                        missingId = R.id.rank_text
                                        layoutRoot.findViewById<TextView>(R.id.rank_text)?.let { rankText ->
                                            SearchRankedBinding(
                                                layoutRoot as ConstraintLayout, avatar, confirmedIcon, starIcon,
                                                infoText, loginText, rankText)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This constructor takes the listener first, which selects the ranked view type in
                // SearchViewHolder.
                SearchViewHolder(listener,
                        binding ?: throw NullPointerException(
                                "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))))
            }
        }
    }

    /**
     * Must agree with the holder's casts: an item accepted here is cast to the same class in bind.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            0 -> item is ProfileListItem
            1 -> item is TagListItem
            else -> item is RankedUserListItem
        }
    }

    /**
     * Layout resource ids serve as view type values, keeping them distinct across the three
     * delegates.
     */
    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.layout.item_search_profile_template
            1 -> R.layout.search_tag_item
            else -> R.layout.search_ranked_item
        }
    }
}
