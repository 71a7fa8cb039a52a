/*
 * Shows a tag's avatar and login in a LinearLayout. init inflates content_tag_view, finds the
 * itemAvatar image and sixthText text views, wraps them in a MultiLayoutBinding and adds the
 * inflated root as a child. setContentTag later writes through that binding and expects bottomView
 * to be the image and topView the text.
 */
package app.live.ui

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.common.binding.MentionUtils
import app.common.binding.loadScaledImage
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.common.ContentTag
import app.ui.binding.MultiLayoutBinding

class ContentTagView(context: Context) : LinearLayout(context, null, 0) {

    private val binding: MultiLayoutBinding

    init {
        // Inflated with no parent, so the root's layout_ attributes are not applied; addView below
        // attaches it with default parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.content_tag_view, null, false)
        // the first required child that is missing fails the inflation
        val avatarImage = ViewBindings.findChildViewById<View>(view, R.id.itemAvatar) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.itemAvatar))
            )
        val loginText = ViewBindings.findChildViewById<View>(view, R.id.sixthText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sixthText))
            )
        val layout = view as LinearLayout
        binding = MultiLayoutBinding(layout, avatarImage, loginText, 0)
        addView(layout)
    }

    fun setContentTag(contentTag: ContentTag) {
        (binding.bottomView as ShapeableImageView).loadScaledImage(contentTag.avatar)
        (binding.topView as TextView).text =
            MentionUtils.truncate(10, contentTag.login)
        // Stores the ContentTag as the view tag, so code holding this view can read it back with
        // getTag.
        tag = contentTag
    }

}
