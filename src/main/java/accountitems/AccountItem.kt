package accountitems

/**
 * A row of an accounts list: a stored account, or [Loading], the accounts sheet's add-account row
 * (alone while the accounts load, then after them).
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
