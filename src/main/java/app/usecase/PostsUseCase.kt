package app.usecase

/** The flips viewer's posts use case is the recommendations repository (its post and favourite calls). */
typealias PostsUseCase = app.recommendations.RecommendationsRepository
