package app.usecase

/** The search screen's use cases (the guest search's view model) are its search flows. */
typealias UseCase = app.search.SearchFlows
