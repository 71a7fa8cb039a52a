package app.chat.photo

import android.view.View

/**
 * [app.content.ClickDispatcher]'s kind 5, on its own (that merged class does not compile): a tap on
 * a photo row hands its photo to the row's listener.
 */
class PhotoContentClickListener(private val target: PhotoContentViewHolder, private val payload: PhotoContentItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        target.listener.onPhotoSelected(payload.photoContent)
    }
}
