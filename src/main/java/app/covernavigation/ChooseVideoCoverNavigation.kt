package app.covernavigation

/** Where the video cover chooser goes: the fragment navigates on each. */
sealed interface ChooseVideoCoverNavigation

/** The chooser closes and hands the editor the cover chosen so far (none after back). */
object ChooseVideoCoverDone : ChooseVideoCoverNavigation

/** The picked image at path goes on to the resize step, which crops the cover out of it. */
data class ChooseVideoCoverSelected(val path: String) : ChooseVideoCoverNavigation
