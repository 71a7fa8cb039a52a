package accountitems

/**
 * A row of an accounts list: a stored account, or the placeholder shown while the accounts load.
 */
sealed class AccountItem {
    abstract val uuid: String

    data class Account(val account: com.torribex.live.domain.models.accounts.Account) : AccountItem() {
        override val uuid: String
            get() = account.userUuid
    }

    object Loading : AccountItem() {
        override val uuid: String
            get() = ""
    }
}
