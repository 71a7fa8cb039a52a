/*
 * Exposes the generated binding's inflate method as a function value taking inflater, optional
 * parent and attach flag.
 */
package accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.DialogAccountsBinding

internal val DialogAccountsBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAccountsBinding =
	DialogAccountsBinding::inflate
