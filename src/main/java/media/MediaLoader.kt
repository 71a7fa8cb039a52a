package media

/** The story view models' media loader is the app initializer (StoryViewModelBase's appInitializer). */
typealias MediaLoader = preferences.AppInitializer
