package app.presentation

/** The save step's event: the cut cover was stored (the story cover sheets' CoverSaved). */
typealias CoverSavedEvent = com.torribex.live.presentation.fragments.content.story.resize_cover.CoverSaved
