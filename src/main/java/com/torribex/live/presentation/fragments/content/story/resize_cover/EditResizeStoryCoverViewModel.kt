/*
 * Gives the edit dialog an existing story's cover path and sends the confirmed cover for that
 * story through the repository's API. Both arguments are read once from the SavedStateHandle in
 * init, so the view model cannot be built without them.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.stories5.StoryRepository
import javax.inject.Inject
import app.messages.MessageSource

@HiltViewModel
class EditResizeStoryCoverViewModel @Inject constructor(private val repository: StoryRepository,
                                                        messageSource: MessageSource,
                                                        savedStateHandle: SavedStateHandle) :
    BaseResizeStoryCoverViewModel(messageSource) {

  private val args: EditResizeStoryCoverDialogArgs

  override val key: String

  init {
    // The contains check separates a missing key from a key stored as null, so each case fails
    // with its own IllegalArgumentException message.
    if (!savedStateHandle.contains("storyUuid")) {
      throw IllegalArgumentException(
          "Required argument \"storyUuid\" is missing and does not have an android:defaultValue")
    }
    val storyUuid = savedStateHandle.get<String>("storyUuid")
        ?: throw IllegalArgumentException(
            "Argument \"storyUuid\" is marked as non-null but was passed a null value.")
    if (!savedStateHandle.contains("storyCoverPath")) {
      throw IllegalArgumentException(
          "Required argument \"storyCoverPath\" is missing and does not have an android:defaultValue")
    }
    val storyCoverPath = savedStateHandle.get<String>("storyCoverPath")
        ?: throw IllegalArgumentException(
            "Argument \"storyCoverPath\" is marked as non-null but was passed a null value.")
    args = EditResizeStoryCoverDialogArgs.Builder(storyUuid, storyCoverPath).build()
    // The cover path is also the image the dialog loads.
    key = args.storyCoverPath
  }

  /**
   * result goes unchanged to updateCover as the new cover of the story identified by storyUuid.
   */
  override suspend fun handleAction(result: String) {
    repository.api.updateCover(args.storyUuid, result)
  }
}
