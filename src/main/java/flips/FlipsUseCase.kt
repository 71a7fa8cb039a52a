package flips

/** The guest flips viewer's flips use cases are the recommendations repository (its post and favourite calls), as the viewers' PostsUseCase. */
typealias FlipsUseCase = app.recommendations.RecommendationsRepository
