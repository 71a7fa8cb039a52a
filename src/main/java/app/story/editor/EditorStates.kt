package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.video.PageResultState
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

/** The story video editor with no text open: its main controls show and the text tool is reset. */
object ClearEditorUpdate : EditorUpdate(), StoryVideoEditorViewModel.EditState

/** Closes the story video editor. */
object CloseEditorEvent : PageResultState

/** Asks whether the story video editor's changes may be dropped. */
object ConfirmDeleteEvent : PageResultState
