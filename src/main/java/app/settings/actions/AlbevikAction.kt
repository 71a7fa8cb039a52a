package app.settings.actions

/**
 * An event that AlbevikViewModel emits on its events flow.
 */
abstract class AlbevikAction {
    /** Leaves the list. */
    object Back : AlbevikAction()
}
