/*
 * Publishes the whole story. The selected page's bitmap is saved to its output file. Then either
 * every page context goes out in an EditorStoriesEvent, or, when the media check passes, each page
 * becomes a StoryMedia with its links and tagged profiles. Pages keep the order of sortOrderState.
 * The media branch hands the list to firstImageLoader.api.addPhotosToStory and then emits
 * EditorNeedsPermissionEvent on editorEvents.
 */
package cb

import android.graphics.Bitmap

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import com.torribex.live.domain.models.StoryMedia
import com.torribex.live.presentation.viewmodels.content.story.models.ProfileContext
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

import java.io.File

internal suspend fun publishStory(viewModel: StoryPhotoEditorViewModel, view: Bitmap) {
        val channel = viewModel.editorEvents
        val state = viewModel.selectedProfileState.value ?: return
        val outputPath = state.storyContext.outputPath
        // Saving first puts the latest rendering of the current page in its file before any page
        // path is passed on. With no selected page, nothing is saved or published.
        StoryPhotoEditorViewModel.saveBitmapToFile(viewModel, view, File(outputPath))

        val hasMedia = viewModel.secondImageLoader.api.isCurrentEvvoDorExist()
        val story = viewModel.sortOrderState.value.map { it.storyContext }

        // When isCurrentEvvoDorExist returns false, only the plain page contexts are emitted and
        // no StoryMedia is built.
        if (!hasMedia) {
            viewModel.emitScoped(channel, EditorStoriesEvent(story))
            return
        }

        val stories = ArrayList<StoryMedia>()

        for (context in story) {
            val links = ArrayList<Link>()
            context.links.forEach {
                // Each link copies x, y, z, angle, width and height from its source context's
                // position info, and its description goes into LinkSettings.
                val position = it.sourceContext.positionInfo
                links.add(Link(
                    uuid = "",
                    url = it.url,
                    x = position.x,
                    y = position.y,
                    z = position.z,
                    angle = position.angle,
                    w = position.width,
                    h = position.height,
                    settings = LinkSettings(it.description)
                )
                )
            }

            // Profile tags of all text inputs on this page
            val profiles = ArrayList<ProfileContext>()
            context.inputs.forEach {
                profiles.addAll(it.profileTags)
            }

            val humanTags = ArrayList<HumanTag>()
            // Each human tag takes uuid, login and avatar from a profile tag plus that tag's own
            // position info, so a profile mentioned in two inputs yields two tags.
            profiles.forEach {
                val position = it.positionInfo
                humanTags.add(HumanTag(
                    uuid = it.uuid,
                    login = it.login,
                    avatar = it.avatar,
                    x = position.x,
                    y = position.y,
                    z = position.z,
                    angle = position.angle,
                    w = position.width,
                    h = position.height
                ))
            }
            stories.add(StoryMedia(context.outputPath, links, humanTags))
        }

        viewModel.firstImageLoader.api.addPhotosToStory(stories)
        viewModel.emitScoped(channel, EditorNeedsPermissionEvent)
    }
