/*
 * A media view model for adding story content. It reads the required "selectionPhotoMaxLimit" int
 * from saved state when it is built and reports it as its item count, and its isEnabled always
 * returns false.
 */
package com.torribex.live.presentation.viewmodels.content.story.photo

import androidx.lifecycle.SavedStateHandle
import app.content.AddStoryContentFragmentArgs
import app.media3.MultiRoleDelegate
import app.media4.BaseMediaViewModel

class AddStoryContentViewModel(
    dependencies: MultiRoleDelegate,
    savedState: SavedStateHandle
) : BaseMediaViewModel(dependencies) {
    val arguments: AddStoryContentFragmentArgs

    init {
        // Reads the navigation arguments out of the saved state
        val args = AddStoryContentFragmentArgs()
        // A missing key fails construction at once rather than falling back to a default.
        if (!savedState.contains("selectionPhotoMaxLimit")) {
            throw IllegalArgumentException("Required argument \"selectionPhotoMaxLimit\" is missing and does not have an android:defaultValue")
        }
        // A key that is present but holds null throws here.
        val selectionPhotoMaxLimit = savedState.get<Int>("selectionPhotoMaxLimit")!!
        args.arguments["selectionPhotoMaxLimit"] = selectionPhotoMaxLimit
        arguments = args
    }

    override fun computeItemCount(): Int {
        // The count is the limit itself, so a limit of 5 gives 5 items.
        return arguments.selectionPhotoMaxLimit
    }

    override fun isEnabled(): Boolean = false
}
