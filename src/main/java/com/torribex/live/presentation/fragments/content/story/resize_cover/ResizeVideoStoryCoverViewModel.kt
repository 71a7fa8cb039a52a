/*
 * Builds the upload data for a video story once its cover is chosen. The edited clips come as
 * VideoStoryContext values from the navigation arguments, which init checks. handleAction turns
 * each clip into a VideoStoryMedia: source video path, a VideoDescription of trim range, framing
 * and encoding details, and the clip's links and profile tags. It then saves the list with the
 * cover result.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import android.graphics.Rect
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import com.torribex.live.domain.models.VideoDescription
import com.torribex.live.domain.models.VideoStoryMedia
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext
import dagger.hilt.android.lifecycle.HiltViewModel
import app.stories5.StoryRepository
import javax.inject.Inject
import app.messages.MessageSource

@HiltViewModel
class ResizeVideoStoryCoverViewModel @Inject constructor(private val repository: StoryRepository,
                                                         messageSource: MessageSource,
                                                         savedStateHandle: SavedStateHandle) :
    BaseResizeStoryCoverViewModel(messageSource) {

  private val contexts: Array<VideoStoryContext>

  override val key: String

  init {
    if (!savedStateHandle.contains("content")) {
      throw IllegalArgumentException(
          "Required argument \"content\" is missing and does not have an android:defaultValue")
    }
    contexts = savedStateHandle.get<Array<VideoStoryContext>>("content")
        ?: throw IllegalArgumentException(
            "Argument \"content\" is marked as non-null but was passed a null value.")
    if (!savedStateHandle.contains("storyCoverPath")) {
      throw IllegalArgumentException(
          "Required argument \"storyCoverPath\" is missing and does not have an android:defaultValue")
    }
    key = savedStateHandle.get<String>("storyCoverPath")
        ?: throw IllegalArgumentException(
            "Argument \"storyCoverPath\" is marked as non-null but was passed a null value.")
  }

  override suspend fun handleAction(result: String) {
    val media = contexts.map {
      // Without an actualRect, the framing falls back to the whole frame, from (0, 0) to the
      // source width and height.
      val rect = it.sourceContext.actualRect ?: Rect(0, 0, it.sourceContext.width,
          it.sourceContext.height)
      val startTime = it.seekStart
      val endTime = it.seekEnd
      // The integer sum is divided by 2f, so half pixels are kept: left 0 and right 1081 give
      // centerX 540.5, and the fallback rect centers on width / 2 and height / 2.
      val centerX = (rect.left + rect.right) / 2f
      val centerY = (rect.top + rect.bottom) / 2f
      // The arguments are positional, and centerX and centerY are both Float, so swapping them
      // would still compile; the order must follow VideoDescription's constructor.
      val description = VideoDescription(startTime, endTime, centerX, centerY,
          it.sourceContext.scale, it.sourceContext.rotationDegree, it.sourceContext.width,
          it.sourceContext.height, it.outputPath, it.isMuted, it.sourceContext.duration,
          it.sourceContext.frameCount, it.sourceContext.bitrate)
      // The media is keyed by videoPath, while outputPath is carried inside the description.
      VideoStoryMedia(it.videoPath, description, it.links.map { link ->
        val position = link.sourceContext.positionInfo
        Link("", link.url, position.x, position.y, position.z, position.angle, position.width,
            position.height, LinkSettings(link.description))
      }, it.inputs.flatMap { input -> input.profileTags }.map { context ->
        val position = context.positionInfo
        // Links and tags are built the same way as for photo stories, with every input's profile
        // tags merged into one list.
        HumanTag(context.uuid, context.login, context.avatar, position.x, position.y,
            position.z, position.angle, position.width, position.height)
      })
    }
    // Unlike the photo upload, the mapped list is passed as it is, without a copy.
    repository.api.saveVideoMedia(result, media)
  }
}
