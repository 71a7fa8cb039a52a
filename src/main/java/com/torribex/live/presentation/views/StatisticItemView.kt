/*
 * Builds a labeled statistic tile. It inflates statistic_item_view, finds the image button and the
 * two text views, bundles them into a LabeledViewsBinding and adds the inflated root as its only
 * child. An optional XML attribute picks the StatisticItemType at inflation. setType shows that
 * type's drawable and header string, and setValue writes a count into the body text, so both can
 * be called again later to change what the tile shows.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import androidx.core.content.ContextCompat
import app.support.AppUtils
import app.ui.binding.LabeledViewsBinding
import model.StatisticItemType
import app.navigation2.StyleableAttrs

class StatisticItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding: LabeledViewsBinding

    init {
        val myView = LayoutInflater.from(context).inflate(R.layout.statistic_item_view, null, false)
        // A layout without btnImage, textHeader or textBody fails at construction with a
        // NullPointerException naming the missing id.
        val btnImage = ViewBindings.findChildViewById<View>(myView, R.id.btnImage) as ImageButton? ?: throw NullPointerException("Missing required view with ID: ${myView.resources.getResourceName(R.id.btnImage)}")
        val textHeader = ViewBindings.findChildViewById<View>(myView, R.id.textHeader) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${myView.resources.getResourceName(R.id.textHeader)}")
        val textBody = ViewBindings.findChildViewById<View>(myView, R.id.textBody) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ${myView.resources.getResourceName(R.id.textBody)}")

        val layout = myView as LinearLayout
        binding =  LabeledViewsBinding(
                layout,
                btnImage,
                textBody,
                textHeader,
                7
        )

        // The root was inflated with no parent, so it is attached here with FrameLayout's default
        // layout params.
        addView(layout)

        // Without the attribute no type is applied, and the image and header keep whatever the
        // layout defines until setType is called.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.statisticItemViewAttrs, 0, 0)
        if (array.hasValue(0)) {
            val type = array.getInt(0, -1)
            // Stored values 0 to 7 each map to a type; any other value throws
            // IllegalArgumentException while the view is being inflated.
            val statisticType = when(type) {
                0 -> StatisticItemType.LIKED
                1 -> StatisticItemType.COMMENTED
                2 -> StatisticItemType.SHARED
                3 -> StatisticItemType.WATCHED
                4 -> StatisticItemType.SUBSCRIBERS
                5 -> StatisticItemType.NOT_SUBSCRIBERS
                6 -> StatisticItemType.RESPONCES
                7 -> StatisticItemType.SUNSCRIBED
                else -> throw IllegalArgumentException("there is no such type $type")
            }
            setType(statisticType)
        }
        array.recycle()
    }

    /**
     * leftView shows the type's image and rightView (textHeader) its header text.
     */
    fun setType(type: StatisticItemType) = with(binding) {
        (leftView as ImageButton).setImageDrawable(ContextCompat.getDrawable(context, type.imageSource))
        val string = context.getString(type.header)
        (rightView as MaterialTextView).text = string
    }

    /**
     * The count goes in middleView (textBody), formatted by formatCount.
     */
    fun setValue(value: Int) {
        (binding.middleView as MaterialTextView).text = AppUtils.formatCount(value.toLong())
    }
}
