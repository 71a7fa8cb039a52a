/*
 * A FlipsEvent that pairs a flip uuid with optional video share data.
 */
package app.flips.actions

import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg

class FlipsVideoShareEvent(val flipsUuid: String, val videoData: VideoDataArg?) : FlipsEvent
