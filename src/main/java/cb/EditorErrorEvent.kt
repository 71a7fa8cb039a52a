package cb

/**
 * Publishing failed with [errorCode]; a code above 0 opens the screen that explains it.
 */
class EditorErrorEvent(val errorCode: Int) : EditorEvent()
