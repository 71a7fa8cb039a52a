package cb

import com.torribex.live.presentation.viewmodels.content.story.models.InputContext

/**
 * Editor status: a placed text was tapped, and text mode opens on it so that closing it updates
 * that [inputContext].
 */
class TextInputEditEvent(val inputContext: InputContext)
