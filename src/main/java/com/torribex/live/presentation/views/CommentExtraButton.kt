/*
 * A FrameLayout that inflates a button layout made of a ConstraintLayout container, an ImageView
 * icon and a TextView label, and exposes their background, tints, icon and text as properties. The
 * init block has to build binding first, because every property accessor reads through it. It then
 * fills those properties from styled attributes and gives click handling on the inflated root to
 * ExtraButtonClickListener, which receives this view. onClickAction is only stored here, and this
 * file never invokes it.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LabeledViewsBinding
import app.navigation3.ExtraButtonClickListener
import com.torribex.live.R
import androidx.core.content.ContextCompat as ContextDrawables
import app.navigation2.StyleableAttrs

class CommentExtraButton(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * The inflated root is passed in both the first and fourth slots, the container as leftView,
     * the icon as middleView and the label as rightView.
     */
    private val binding: LabeledViewsBinding

    var onClickAction: (() -> Unit)? = null

    var buttonBackground: Drawable?
        get() = binding.leftView.background
        set(value) {
            binding.leftView.background = value
        }

    /**
     * The getter falls back to white when no tint list is set. The setter replaces any
     * state-dependent tint with one color used for every state.
     */
    private var buttonBackgroundTint: Int
        get() = binding.leftView.backgroundTintList?.defaultColor ?: Color.WHITE
        set(value) {
            binding.leftView.backgroundTintList = ColorStateList.valueOf(value)
        }

    /**
     * rightView is cast to TextView on every access, and the getter always returns a non-null
     * string.
     */
    var buttonText: String?
        get() = (binding.rightView as TextView).text.toString()
        set(value) {
            (binding.rightView as TextView).text = value
        }

    private var buttonTextColor: Int
        get() = (binding.rightView as TextView).textColors.defaultColor
        set(value) {
            (binding.rightView as TextView).setTextColor(ColorStateList.valueOf(value))
        }

    private var buttonIcon: Drawable?
        get() = (binding.middleView as ImageView).drawable
        set(value) {
            (binding.middleView as ImageView).setImageDrawable(value)
        }

    /**
     * As with the background tint, reading with no tint list set gives white, and writing sets a
     * single color for all states.
     */
    private var buttonIconTint: Int
        get() = (binding.middleView as ImageView).imageTintList?.defaultColor ?: Color.WHITE
        set(value) {
            (binding.middleView as ImageView).imageTintList = ColorStateList.valueOf(value)
        }

    init {
        // Binds the inflated layout, failing on the first missing child view
        val view = LayoutInflater.from(context).inflate(R.layout.view_comment_extra_button, null, false)
        val leftView = ViewBindings.findChildViewById<View>(view, R.id.commentExtraButtonLeftView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.commentExtraButtonLeftView))
        val middleView = ViewBindings.findChildViewById<View>(view, R.id.commentExtraButtonMiddleView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.commentExtraButtonMiddleView))
        val root = view as FrameLayout
        val rightView = ViewBindings.findChildViewById<View>(view, R.id.layoutType) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutType))
        binding = LabeledViewsBinding(root, leftView, middleView, root, rightView)
        addView(root)

        // Indices read below are positions in StyleableAttrs.spacingAttrs: 0 background, 1
        // background tint, 2 icon, 3 icon tint, 4 text, 5 text color.
        val array = context.obtainStyledAttributes(attributeSet, StyleableAttrs.spacingAttrs)

        buttonBackgroundTint = array.getColor(1, Color.WHITE)
        buttonIconTint = array.getColor(3, Color.WHITE)
        buttonTextColor = array.getColor(5, Color.WHITE)

        buttonText = array.getString(4)
        // When the attribute is absent, getResourceId returns the fallback drawable ID, so
        // getDrawable always receives a real resource.
        buttonIcon = ContextDrawables.getDrawable(context, array.getResourceId(2, R.drawable.bg_circle_yellow500))
        buttonBackground = ContextDrawables.getDrawable(context, array.getResourceId(0, R.drawable.bg_round8_black))

        // Recycle only after the last read, because the TypedArray cannot be used once it has been
        // returned.
        array.recycle()

        // The listener goes on the inflated root, which fills this FrameLayout, not on this view
        // itself.
        root.setOnClickListener(ExtraButtonClickListener(this))
    }
}
