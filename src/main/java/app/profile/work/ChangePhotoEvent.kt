package app.profile.work

import android.net.Uri

/**
 * What the photo dialog's view model asks of its screen (ChangePhotoViewModel.events; the
 * screen's onEvent handles each, as ProfileEventHandler kind 22 does).
 */
typealias StoryEvent2 = app.navigation5.StoryEvent2

/** A photo was picked or taken: the crop screen opens with it. */
class UriStoryEvent(val uri: Uri) : StoryEvent2()

/** The avatar is to be removed: the edit screen is told, and the dialog closes. */
object PhotoRemoved : StoryEvent2()

/** The dialog closes with nothing changed. */
object PhotoCancelled : StoryEvent2()
