/*
 * Holds one AccountsDialog in a final public field, fixed when the holder is built.
 */
package accounts.ui;

import com.torribex.live.presentation.fragments.accounts.AccountsDialog;

public final class AccountsDialogHolder {
    public final AccountsDialog dialog;

    public AccountsDialogHolder(AccountsDialog dialog) {
        this.dialog = dialog;
    }
}
