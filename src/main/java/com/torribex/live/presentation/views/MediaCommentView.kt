/*
 * Shows up to two images from a URL list plus a counter, and reports taps on two areas through a
 * callback. The init block inflates the layout, checks that its four required children exist and
 * wraps them in an ItemProfileBinding, read through the private extension properties at the end of
 * the class. setUpRenroTix loads the images and toggles which parts are visible. Taps call
 * onItemClick with index 0 or 1, so the callback can be assigned before or after the URLs are set.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import app.ui.binding.ItemProfileBinding
import app.common.binding.loadImageDefault

class MediaCommentView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private val binding: ItemProfileBinding

    init {
        // With a null parent the root's layout_ attributes from XML are not applied, and addView
        // below gives it this FrameLayout's default parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.view_media_comment, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // A missing child throws a NullPointerException naming the resource; a child of another
        // type fails the cast with a ClassCastException.
        val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ShapeableImageView? ?: throw missingView(R.id.avatar)
        val secondView = ViewBindings.findChildViewById<View>(view, R.id.second_view) as TextView? ?: throw missingView(R.id.second_view)
        val firstView = ViewBindings.findChildViewById<View>(view, R.id.first_view) as ConstraintLayout? ?: throw missingView(R.id.first_view)
        val thirdView = ViewBindings.findChildViewById<View>(view, R.id.third_view) as ShapeableImageView? ?: throw missingView(R.id.third_view)
        val root = view as LinearLayout
        binding = ItemProfileBinding(root, avatar, secondView, firstView, thirdView)
        addView(root)
        // The callback is read at tap time, so a tap while onItemClick is null does nothing.
        binding.avatar.setOnClickListener {
            onItemClick?.invoke(0)
        }

        binding.firstView.setOnClickListener {
            onItemClick?.invoke(1)
        }
    }

    fun setUpRenroTix(urls: List<String>) {
        // An empty list returns early and leaves the previously loaded images and visibility
        // untouched.
        if (urls.isEmpty()) {
            return
        }
        imageUrls = urls
        binding.avatar.loadImageDefault(urls.firstOrNull(), true)
        // The second-image container appears only when there are at least two URLs.
        if (urls.size > 1) {
            binding.thirdView.loadImageDefault(urls[1], true)
            binding.firstView.visibility = VISIBLE
        } else {
            binding.firstView.visibility = GONE
        }
        if (urls.size > 2) {
            binding.secondView.visibility = VISIBLE
            // The counter is urls.size - 1 and appears only with three or more URLs; for example 4
            // URLs show the first two images and the number 3.
            binding.secondView.text = context.getString(R.string.more, urls.size - 1)
        } else {
            binding.secondView.visibility = GONE
        }

    }

    var onItemClick: ((Int) -> Unit)? = null

    private var imageUrls = emptyList<String>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // ItemProfileBinding's constructor for this layout puts avatar in image, the counter in label,
    // the second-image container in accessoryView and the second image in trailingView.
    private val ItemProfileBinding.avatar: ImageView get() = image
    private val ItemProfileBinding.firstView: View get() = accessoryView
    private val ItemProfileBinding.secondView: TextView get() = label as TextView
    private val ItemProfileBinding.thirdView: ImageView get() = trailingView as ImageView
}
