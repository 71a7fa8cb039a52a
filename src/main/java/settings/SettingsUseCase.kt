package settings

/** The guest flips viewer's settings use case is the comment repository (its complaints), as the viewers' ComplaintsUseCase. */
typealias SettingsUseCase = app.publication.CommentRepository
