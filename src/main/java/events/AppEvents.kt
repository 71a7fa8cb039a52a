package events

/** The guest flips viewer's app events are the media cache task, the viewers' FlipsCache (which keeps the viewed flips). */
typealias AppEvents = app.data.dao.MediaCacheTask
