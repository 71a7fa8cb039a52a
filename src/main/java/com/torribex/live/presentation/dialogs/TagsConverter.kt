/*
 * Adapter delegate for TaggedProfileInfo rows. isForViewType claims them, and getItemViewType
 * reuses the item_tagged_profile layout id as the view type. createViewHolder inflates that
 * layout, looks up its button, avatar and name, and wraps them in a SubscriberItemViewHolder that
 * shares the single SubscriptionDialog listener.
 */
package com.torribex.live.presentation.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.coroutines.TaggedProfileInfo
import app.subscribe.SubscriberItemViewHolder
import app.ui.binding.SubscriberItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel
import subscriptions.SubscriptionDialog
import ui.adapters.AdapterDelegate

/**
 * The tagged people sheet's rows (TaggedProfileInfo): the role of the R8-merged
 * app.albevik.ItemDelegate's kind 19, which stays pending. A row's avatar and name open the
 * profile, its button asks to follow or unfollow through a [SubscriptionDialog] on [context].
 */
class TagsConverter(context: Context, viewModel: ManageSubsriptionsViewModel) : AdapterDelegate() {

    /**
     * One dialog instance, built at construction, serves every row this delegate creates.
     */
    private val listener = SubscriptionDialog(context, viewModel)

    /**
     * The layout id doubles as the view type, so it must match what createViewHolder inflates.
     */
    override fun getItemViewType(): Int = R.layout.item_tagged_profile

    override fun isForViewType(item: DiffComparable): Boolean = item is TaggedProfileInfo

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tagged_profile, parent, false)
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mediaItemActionButton)
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.fragmentChatAvatar)
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.avatarRowTrailingView)
        // All three views are required, and the nested condition reports the first missing one in
        // button, avatar, name order. For example, with only the avatar absent the message names
        // fragmentChatAvatar.
        if (button == null || avatar == null || name == null) {
            val missingId = if (button == null) R.id.mediaItemActionButton else if (avatar == null) R.id.fragmentChatAvatar else R.id.avatarRowTrailingView
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The cast assumes the layout's root is a LinearLayout.
        return SubscriberItemViewHolder(SubscriberItemBinding(view as LinearLayout, button, avatar, name), listener)
    }
}
