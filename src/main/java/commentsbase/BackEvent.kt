package commentsbase

import app.comments4.ScreenEvent

/** The comments screen's back button was tapped: the screen goes back. */
object BackEvent : ScreenEvent
