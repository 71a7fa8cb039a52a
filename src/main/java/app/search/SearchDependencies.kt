package app.search

/** The name EditPostBase and EditPostViewModel give the profiles repository that the description screens take. */
typealias SearchDependencies = app.repository.ProfileRepository
