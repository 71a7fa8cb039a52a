/*
 * Reports a video as selected with a cover string or as canceled; Selected compares by reference.
 */
package com.torribex.live.presentation.events

sealed class VideoEvent{
    class Selected(val cover:String) : VideoEvent()
    object Canceled: VideoEvent()
}
