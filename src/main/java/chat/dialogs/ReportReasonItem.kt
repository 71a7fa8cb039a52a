package chat.dialogs

/**
 * What a complaint is about: [target] is the reported uuid, [kind] says what it is (0 a profile,
 * 1 a comment, 2 a post or flip, 3 a story's media). The complaint dialog hands it back with the
 * chosen reason to ScreenCallbacks.showDialog.
 */
open class ReportReasonItem(val target: String, val kind: Int)
