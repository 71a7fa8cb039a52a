/*
 * Shows the result of a PixelCopy capture in the chat fragment: on success the captured bitmap
 * fills the overlay image, and the overlay becomes visible with the fragment as its click
 * listener.
 */
package app.chat2

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

// PixelCopy listener
class ChatPixelCopyListener(
    private val fragment: ChatFragment,
    private val bitmap: Bitmap
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Any other copy result leaves the overlay untouched.
        if (copyResult == PixelCopy.SUCCESS) {
            fragment.binding!!.pixelImage.setImageBitmap(bitmap)
            fragment.binding!!.flOverlay.visibility = View.VISIBLE
            fragment.binding!!.flOverlay.setOnClickListener(fragment)
        }
    }
}
