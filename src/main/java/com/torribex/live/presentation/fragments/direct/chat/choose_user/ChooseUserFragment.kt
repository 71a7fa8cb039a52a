/*
 * Backs the forward-to-users screen: rows come from a paging adapter, each search edit goes to the
 * view model, and two collectors run for as long as the view lives. A tap on a row only calls
 * selectUser. The change reaches the screen when the row is bound again. The button forwards first
 * and navigates up only after forward returns, so a thrown forward leaves the screen open.
 */
package com.torribex.live.presentation.fragments.direct.chat.choose_user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.chooseuser.ChooseUserBindingInflater
import app.chat.chooseuser.collectChooseUserLifecycle
import app.chat.chooseuser.collectChooseUserSecondaryLifecycle
import app.chat.chooseuser.emitChooseUserQuery
import app.ui.binding.AvatarRowBinding
import app.ui.binding.FragmentChooseUserBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import lanrirex.UserUiModel

/**
 * Picks the users a chat message is forwarded to: the search field filters the list, a tapped row
 * selects its user, and the button forwards the message to the selected users and goes back.
 */
@AndroidEntryPoint
class ChooseUserFragment :
    Hilt_ChooseUserFragment<ChooseUserViewModel, FragmentChooseUserBinding>(ChooseUserBindingInflater) {

    /**
     * Scoped to this fragment, so the selection and query held there outlive the view being
     * recreated.
     */
    override val viewModel: ChooseUserViewModel by viewModels()

    /**
     * Built once per fragment and reused when the view is recreated, so a new view reattaches the
     * same adapter and its paged items.
     */
    private val usersAdapter by lazy { UsersAdapter() }

    fun getAdapter() = usersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = usersAdapter
        // Each edit sends the whole current text, so typing "ab" emits "a" and then "ab". This
        // runs on the fragment's scope, not the view's.
        binding.text.doAfterTextChanged { text -> lifecycleScope.launch { emitChooseUserQuery(viewModel, text.toString()) } }
        // Launched on the view's lifecycle so these collectors stop when the view is destroyed and
        // a recreated view starts a fresh pair.
        viewLifecycleOwner.lifecycleScope.launch { collectChooseUserLifecycle(this@ChooseUserFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectChooseUserSecondaryLifecycle(this@ChooseUserFragment) }
        binding.button.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until forwarding finishes; if it throws, navigateUp below never runs.
                viewModel.forward()
                findNavController().navigateUp()
            }
        }
    }

    /** The user rows (avatar_row): login and avatar; the first icon marks a selected user. */
    inner class UsersAdapter : PagingDataAdapter<UserUiModel, UsersAdapter.Holder>(DIFF) {

        /**
         * Keeps the row binding so binding a position needs no view lookups.
         */
        inner class Holder(val row: AvatarRowBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * getItem yields null for an item not loaded yet; such a row keeps whatever it showed
             * before.
             */
            val user = getItem(position) ?: return
            holder.row.nameText.text = user.nickname
            /**
             * GONE rather than INVISIBLE, so an unselected row leaves no space for the icon.
             */
            holder.row.firstIcon.visibility = if (user.selected) View.VISIBLE else View.GONE
            /**
             * Tied to the fragment's lifecycle; loading into a recycled image view replaces the
             * request it had before.
             */
            Glide.with(this@ChooseUserFragment).load(user.userAvatar).into(holder.row.avatarImage)
            /**
             * The listener captures this row's user. The icon does not change here; it changes
             * only when the row is rebound with an item whose selected flag differs.
             */
            holder.row.root.setOnClickListener { viewModel.selectUser(user) }
        }
    }

    private companion object {
        /**
         * Paging keeps rows whose items match in both checks, rebinds rows that are the same item
         * with changed content, and replaces the rest.
         */
        val DIFF = object : DiffUtil.ItemCallback<UserUiModel>() {
            override fun areItemsTheSame(oldItem: UserUiModel, newItem: UserUiModel) = oldItem.isSame(newItem)

            override fun areContentsTheSame(oldItem: UserUiModel, newItem: UserUiModel) = oldItem.isSameContent(newItem)
        }
    }
}
