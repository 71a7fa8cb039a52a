package app.editpost

import lanbenia.DescriptionResult

/**
 * A tap on the photo of the tag-people screen at (x, y), as fractions of its width and height:
 * the profile picker opens for that point.
 */
class AddFriendsEventTag(val x: Float, val y: Float) : DescriptionResult
