package com.torribex.live.presentation.viewmodels.content.story.video

import app.colors.ColorItem
import app.content.story.StoryEditorResources
import app.media3.MultiRoleDelegate
import app.upload2.MediaStorage
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import com.torribex.live.domain.models.VideoDescription
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext
import java.io.File
import stories.carousel.VideoStoryItem

/*
 * The story video editor view model's names for the models it builds and the helpers it reads.
 */

/** Palette kinds of the editor's two [MultiRoleDelegate]s: its colours and its fonts. */
const val EDITOR_COLORS = 0
const val EDITOR_FONTS = 1

/** The colours or the font resources of the delegate's [StoryEditorResources], by its kind. */
val MultiRoleDelegate.colorPalette: List<Int>
    get() = (target as StoryEditorResources).let { if (kind == EDITOR_FONTS) it.getFonts() else it.getColors() }

var ColorItem.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }

val VideoStoryItem.selected: Boolean
    get() = isSelected

fun VideoStoryItem(number: Int, storyContext: VideoStoryContext, selected: Boolean) =
    VideoStoryItem(number = number, storyContext = storyContext, isSelected = selected)

fun VideoStoryContext(
    videoPath: String,
    seekStart: Long,
    seekEnd: Long,
    outputPath: String,
    thumbnailPath: String,
    sourceContext: SourceContext,
) = VideoStoryContext(videoPath, seekStart, seekEnd, outputPath, thumbnail = thumbnailPath, sourceContext = sourceContext)

/** A story video's cut and placement: its foreground image is [originalPath]. */
fun VideoDescription(
    seekStartTimeUs: Long,
    seekEndTimeUs: Long,
    centerX: Float,
    centerY: Float,
    zoom: Float,
    rotation: Float,
    width: Int,
    height: Int,
    originalPath: String,
    needsFilters: Boolean,
    originalDurationInMs: Long,
    originalFps: Long,
    originalBitrate: Long,
) = VideoDescription(
    startMs = seekStartTimeUs,
    endMs = seekEndTimeUs,
    x = centerX,
    y = centerY,
    scale = zoom,
    rotation = rotation,
    viewWidth = width,
    viewHeight = height,
    foreground = originalPath,
    isMute = needsFilters,
    duration = originalDurationInMs,
    frameCount = originalFps,
    bitrate = originalBitrate,
)

fun Link(
    uuid: String,
    url: String,
    centerX: Float,
    centerY: Float,
    zoom: Float,
    rotation: Float,
    width: Float,
    height: Float,
    settings: LinkSettings?,
) = Link(uuid = uuid, url = url, x = centerX, y = centerY, z = zoom, angle = rotation, w = width, h = height, settings = settings)

fun LinkSettings(description: String) = LinkSettings(text = description)

fun HumanTag(
    userId: String,
    firstName: String,
    lastName: String,
    centerX: Float,
    centerY: Float,
    zoom: Float,
    rotation: Float,
    width: Float,
    height: Float,
) = HumanTag(uuid = userId, login = firstName, avatar = lastName, x = centerX, y = centerY, z = zoom, angle = rotation, w = width, h = height)

/** A new path in the app's cache for a story's output. */
suspend fun MediaStorage.createOutputPath(): String = createTempPhotoPath()

fun MediaStorage.copyToCache(contentPath: String, temp: String): File? = copyUriToCache(contentPath, temp)
