/*
 * Inflates a layout holding a two-avatar group and a separate single avatar, and adds its root as
 * this view's child. The init block requires all four child views to exist and keeps them in an
 * ItemProfileBinding.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import app.ui.binding.ItemProfileBinding

class MultiOrSingleAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding: ItemProfileBinding

    init {
        // A null parent means the root's XML layout_ attributes are ignored; addView then applies
        // this container's defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.view_multi_or_single_avatar, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Each lookup throws a NullPointerException naming the missing ID, or a ClassCastException
        // if the child has another type.
        val firstAvatar = ViewBindings.findChildViewById<View>(view, R.id.multi_avatar_first) as ShapeableImageView?
            ?: throw missingView(R.id.multi_avatar_first)
        val multiAvatarLayout = ViewBindings.findChildViewById<View>(view, R.id.multi_avatar_layout) as FrameLayout?
            ?: throw missingView(R.id.multi_avatar_layout)
        val secondAvatar = ViewBindings.findChildViewById<View>(view, R.id.multi_avatar_second) as ShapeableImageView?
            ?: throw missingView(R.id.multi_avatar_second)
        val singleAvatar = ViewBindings.findChildViewById<View>(view, R.id.single_avatar) as ShapeableImageView?
            ?: throw missingView(R.id.single_avatar)
        // The cast requires the layout's root element to be a FrameLayout.
        val root = view as FrameLayout
        binding = ItemProfileBinding(root, firstAvatar, multiAvatarLayout, secondAvatar, singleAvatar, 4)
        addView(root)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
