/*
 * Inflates the emoji statistic row and wraps its root, image and text views in an
 * ImageTextViewBinding. invoke inflates and optionally attaches the row, then passes the root to
 * bind, which can also be called alone on a row that is already inflated.
 */
package app.statistics.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ImageTextViewBinding
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

object EmojiStatisticItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) ->
ImageTextViewBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ImageTextViewBinding {
        // Inflating with attachToRoot false makes inflate return the row itself rather than p2.
        // The row is added by hand below, and when p3 is true a null p2 makes the !! throw.
        val rootView = p1.inflate(R.layout.item_statistic_emojy, p2, false)
        if (p3) {
            p2!!.addView(rootView)
        }
        return bind(rootView)
    }

    fun bind(p0: View): ImageTextViewBinding {
        var id = R.id.image
        val imageView = p0.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.text
        val materialTextView = p0.findViewById<MaterialTextView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        val linearLayout = (p0 as LinearLayout)
        return ImageTextViewBinding(linearLayout, imageView, materialTextView)
    }
}
