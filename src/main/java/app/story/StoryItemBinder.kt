package app.story

import com.google.android.material.imageview.ShapeableImageView

/**
 * A message row of another user: it shows the sender's avatar (AvatarImageBinder).
 */
interface StoryItemBinder {
    fun getAvatar(): ShapeableImageView
}
