/*
 * Paged adapter for account search results. PagingDataAdapter supplies UserItem values,
 * onCreateViewHolder inflates item_user rows, and onBindViewHolder fills the login and avatar and
 * wires the tap to the fragment's view model. DIFF lets paging match rows by user uuid and redraw
 * them only when the whole item differs.
 */
package com.torribex.live.presentation.adapters.direct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment

/**
 * Lists the found accounts on item_user rows (avatar and login); tapping a row opens the chat with
 * that user.
 */
class UserAdapter(private val fragment: FindAccountsFragment) :
    PagingDataAdapter<UserItem, UserAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.fragmentChatAvatar)
        val login: TextView = view.findViewById(R.id.avatarRowTrailingView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is null for a position that paging has not loaded yet; binding then does
        // nothing.
        val item = getItem(position) ?: return
        holder.login.text = item.user.login
        // Glide is tied to the fragment, so the load follows the fragment's lifecycle.
        Glide.with(fragment).load(item.user.avatar).into(holder.avatar)
        holder.itemView.setOnClickListener { fragment.viewModel.openChat(item.user.uuid) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<UserItem>() {
            // A matching uuid keeps the row in place as the same item; areContentsTheSame then
            // relies on data-class equality of UserItem.
            override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem): Boolean = oldItem.user.uuid == newItem.user.uuid

            override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem): Boolean = oldItem == newItem
        }
    }
}
