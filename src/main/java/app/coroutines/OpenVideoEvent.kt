/*
 * Navigation event to a video; videoData is null without a URL.
 */
package app.coroutines

import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg

class OpenVideoEvent(val postUuid: String, val videoData: VideoDataArg?) : ScreenDirections
