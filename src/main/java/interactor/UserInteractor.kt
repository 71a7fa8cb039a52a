package interactor

/** The story view models' user interactor is the media cache task (StoryViewModelBase's mediaCacheTask). */
typealias UserInteractor = app.data.dao.MediaCacheTask
