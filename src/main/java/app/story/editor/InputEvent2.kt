/*
 * Editor update that carries one text input context.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.InputContext

class InputEvent2(val inputContext: InputContext) : EditorUpdate()
