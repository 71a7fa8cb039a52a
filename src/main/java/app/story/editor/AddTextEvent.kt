package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.video.PageResultState

/** The add-text button tapped while text mode is open: the screen hands the typed text on. */
object AddTextEvent : PageResultState
