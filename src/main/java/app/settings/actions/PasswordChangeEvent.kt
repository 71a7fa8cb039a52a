package app.settings.actions

/** What the password-change screen is told after a request: Success once the server took it. */
enum class PasswordChangeEvent {
    Success,
}
