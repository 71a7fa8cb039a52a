/*
 * Base of story editor updates, such as ClearEditorUpdate; it declares no members.
 */
package app.story.editor

abstract class EditorUpdate
