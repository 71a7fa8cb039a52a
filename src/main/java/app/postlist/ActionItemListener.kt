package app.postlist

/** Taps on an actions row's user: NotificationViewHolder hands that user's uuid on. */
interface ActionItemListener {
    fun onUserUuidSelected(userUuid: String)
}
