/*
 * Chat event carrying a story argument and the media uuid to open.
 */
package app.chat2

import com.torribex.live.presentation.fragments.search.args.StoryArg

class StoryOpenEvent(val story: StoryArg, val mediaUuid: String) : ChatEvent
