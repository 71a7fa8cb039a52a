package commentsbase

import app.comments4.ScreenEvent

/** The comments screen's close action: the guest screen runs its onBackPressedAction. */
object CloseClickEvent : ScreenEvent
