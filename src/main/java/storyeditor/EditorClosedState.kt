package storyeditor

import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

/**
 * The story photo editor's edit state when no text is being edited: the editor shows its main
 * controls.
 */
object EditorClosedState : StoryPhotoEditorViewModel.EditState

/**
 * The edit state while a new text is typed: the editor shows the text controls.
 */
object TextEditOpenState : StoryPhotoEditorViewModel.EditState
