package app.profile2

import app.profile.other.events.AllHidden
import app.profile.other.events.AllShown
import app.profile.other.events.CommentsHidden
import app.profile.other.events.CommentsShown
import app.profile.other.events.StoriesHidden
import app.profile.other.events.StoriesShown

/** The restrictions' statuses under the names the profile options emit them (updateRestrictions): on is hidden. */
typealias BothOn = AllHidden
typealias BothOff = AllShown
typealias CommentsOn = CommentsHidden
typealias CommentsOff = CommentsShown
typealias StoriesOn = StoriesHidden
typealias StoriesOff = StoriesShown
