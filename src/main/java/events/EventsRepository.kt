package events

/** The store of the stories the user has viewed, which the stories view models mark seen media in. */
typealias EventsRepository = app.viewed.ViewedStoryStore
