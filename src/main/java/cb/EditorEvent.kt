package cb

/**
 * An event of the story photo editor that the editor screen acts on: close, done, discard dialog,
 * missing permission, error, the finished pages, or a link to place.
 */
abstract class EditorEvent : com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel.Navigation
