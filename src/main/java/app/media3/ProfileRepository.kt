package app.media3

/**
 * The name EditPostViewModel gives its file source: the delegate that view models of the media
 * screens are handed (ViewModelFactories builds the edit screen's view model with it).
 */
typealias ProfileRepository = MultiRoleDelegate
