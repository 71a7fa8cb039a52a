/*
 * Acts as a function object whose result depends on caseIndex. Index 0 builds a composite of share
 * and item delegates from the dialog's callbacks and view model uuid. Any other index returns the
 * dialog itself.
 */
package accounts.ui

import app.adapter2.ShareItemDelegate
import app.delegates.CompositeDelegate
import app.albevik.ItemDelegate
import com.torribex.live.presentation.fragments.accounts.AccountsDialog

internal class AccountsDialogSupplier(
	private val dialog: AccountsDialog,
	private val caseIndex: Int,
) : () -> Any {

	override operator fun invoke(): Any {
		val e = dialog
		return when (caseIndex) {
			0 -> {
				CompositeDelegate(
					ShareItemDelegate(
						e.navigationCallback,
						e.viewModel.uuid
					), ItemDelegate(e.dismissCallback)
				)
			}

			else -> {
				return e
			}
		}
	}
}
