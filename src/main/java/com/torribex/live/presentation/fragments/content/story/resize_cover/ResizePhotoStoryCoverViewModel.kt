/*
 * Turns the edited photo story pages from the navigation arguments into upload models and sends
 * them with the chosen cover. init checks the arguments. handleAction turns each StoryContext into
 * a StoryMedia with its output path, its link placements and the profile tags of all its inputs.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import androidx.lifecycle.SavedStateHandle
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import com.torribex.live.domain.models.StoryMedia
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext
import dagger.hilt.android.lifecycle.HiltViewModel
import app.stories5.StoryRepository
import javax.inject.Inject
import app.messages.MessageSource

@HiltViewModel
class ResizePhotoStoryCoverViewModel @Inject constructor(private val repository: StoryRepository,
                                                         messageSource: MessageSource,
                                                         savedStateHandle: SavedStateHandle) :
    BaseResizeStoryCoverViewModel(messageSource) {

  private val contexts: Array<StoryContext>

  override val key: String

  init {
    if (!savedStateHandle.contains("content")) {
      throw IllegalArgumentException(
          "Required argument \"content\" is missing and does not have an android:defaultValue")
    }
    contexts = savedStateHandle.get<Array<StoryContext>>("content")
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
    // One StoryMedia per context, in the same order; an empty array uploads an empty list.
    val media = contexts.map {
      StoryMedia(it.outputPath, it.links.map { link ->
        val position = link.sourceContext.positionInfo
        // Each link keeps its URL and its placement (x, y, z, angle, width, height) from its
        // source context, the first argument is always an empty string, and the description goes
        // into LinkSettings.
        Link("", link.url, position.x, position.y, position.z, position.angle, position.width,
            position.height, LinkSettings(link.description))
      }, it.inputs.flatMap { input -> input.profileTags }.map { context ->
        val position = context.positionInfo
        // Tags from every input are merged into one list per page: inputs with 1 and 2 profile
        // tags give 3 HumanTags, each placed by that tag's own positionInfo.
        HumanTag(context.uuid, context.login, context.avatar, position.x, position.y,
            position.z, position.angle, position.width, position.height)
      })
    }
    // The result string goes first, and the pages are copied into an ArrayList.
    repository.api.uploadPhotoStory(result, ArrayList(media))
  }
}
