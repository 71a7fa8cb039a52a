package stories

/** The story view models' use case is the message source (StoryViewModelBase's storyUseCase/mediaUseCase). */
typealias StoriesUseCase = app.messages.MessageSource
