package com.torribex.live.presentation.fragments.content.story

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R

/**
 * Where the story content picker leads: picked photos to the photo story editor (its view model
 * reads "photos"), a picked video to the video story editor ("video").
 */
object ChooseStoryContentFragmentDirections {

    fun toPhotoEditorFragment(photos: Array<String>): NavDirections =
        Directions(R.id.toPhotoStoryEditor, Bundle().apply { putStringArray("photos", photos) })

    fun toVideoEditorFragment(video: String): NavDirections =
        Directions(R.id.toVideoStoryEditor, Bundle().apply { putString("video", video) })

    private class Directions(private val action: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int
            get() = action

        override val arguments: Bundle
            get() = args
    }
}
