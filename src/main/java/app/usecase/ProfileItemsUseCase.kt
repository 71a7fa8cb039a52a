package app.usecase

/** The search screen's profile items use case is its profile flows. */
typealias ProfileItemsUseCase = app.search.ProfileFlows
