package cb

import com.torribex.live.presentation.viewmodels.content.story.video.PageResultState

/**
 * The story editors' add-photo button: the editor screen opens the add-photo picker (toAddPhoto),
 * whose pick comes back as AddPhotoEvent and goes on the shown page.
 */
object EditorAddPhotoEvent : EditorEvent(), PageResultState
