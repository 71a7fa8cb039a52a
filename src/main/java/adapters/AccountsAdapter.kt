/*
 * Binds AccountItem rows and routes each tap according to the fragment that hosts the list. The
 * click handler finds the owning fragment from the tapped row at tap time. On LoginFragment, an
 * account row runs saveAccountAndNavigate. On AccountsDialog, an account row runs updateAccount
 * and the Loading row navigates with LoginDirections. Both view-model calls run inside launchSafe.
 */
package adapters

import accountitems.AccountItem
import accounts.ui.LoginDirections
import accounts.ui.updateAccount
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.login.saveAccountAndNavigate
import app.ui.binding.ShareSubscriptionBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.fragments.accounts.AccountsDialog
import com.torribex.live.presentation.fragments.auth.LoginFragment
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment

/**
 * Lists accounts on item_account rows: the nickname, or the email while the account has none.
 * The loading placeholder is the add-account row. On the accounts sheet, an account's row switches
 * to it and the add-account row opens the login screen with the add-account flag. On the login
 * screen, an account's row signs in as that account.
 */
class AccountsAdapter : ListAdapter<AccountItem, AccountsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ShareSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false)
        /**
         * The binding is built by hand from the inflated root and four ids; the root must be a
         * ConstraintLayout or the cast throws.
         */
        val binding = ShareSubscriptionBinding(
            view as ConstraintLayout,
            view.findViewById<FrameLayout>(R.id.frame),
            view.findViewById<ShapeableImageView>(R.id.fragmentChatAvatar),
            view.findViewById<ImageView>(R.id.badge),
            view.findViewById<TextView>(R.id.videoOverlayTitleText),
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.name.text = when (item) {
            is AccountItem.Account -> item.account.nickname ?: item.account.email
            AccountItem.Loading -> holder.itemView.context.getString(R.string.add_account)
        }
        // The badge is always hidden here, because this list marks no selection.
        holder.binding.badge.visibility = View.GONE
        holder.itemView.setOnClickListener { row ->
            val fragment = FragmentManager.findFragment<Fragment>(row)
            // There is no return after this branch: for a LoginFragment the AccountsDialog cast
            // below yields null and the handler ends there.
            if (fragment is LoginFragment && item is AccountItem.Account) {
                fragment.viewModel.run { launchSafe { saveAccountAndNavigate(item.account) } }
            }
            // Any other host, and the Loading row on LoginFragment, stop here without effect.
            val dialog = fragment as? AccountsDialog ?: return@setOnClickListener
            when (item) {
                is AccountItem.Account -> dialog.viewModel.run { launchSafe { updateAccount(item.account) } }
                AccountItem.Loading -> SimpleBottomDialogFragment.navigate(dialog, LoginDirections())
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AccountItem>() {
            // Items match by uuid: an account by its userUuid, Loading by its fixed uuid.
            override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
                oldItem.uuid == newItem.uuid

            // Account is a data class and Loading a single object, so equals compares the wrapped
            // account or identity.
            override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean =
                oldItem == newItem
        }
    }
}
