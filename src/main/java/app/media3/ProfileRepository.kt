package app.media3

/**
 * The name EditPostViewModel gives its file source: the delegate that view models of the media
 * screens are handed (LanbeNiaDescriptionViewModel passes its MultiRoleDelegate there). For the edit
 * screens ViewModelFactories gives it the audio files' store (an AudioExtractor) as its target, into
 * which the post's audio is downloaded.
 */
typealias ProfileRepository = MultiRoleDelegate
