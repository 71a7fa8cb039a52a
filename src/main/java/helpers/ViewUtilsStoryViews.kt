/*
 * Builds the views for a story page's layers, each call returning a fresh view with no parent.
 * createInputTextView inflates a text layer, styles it from an InputContext and draws a padded
 * background behind the text through a SpanningTextWatcher. createLinkView inflates a link chip
 * from a LinkContext, with padding, an icon and gradient text.
 */
package helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.binding.applyGradientText
import app.gesture.SpanningTextWatcher
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment

/**
 * The views of a story page's layers, out of the merged ViewUtils (helpers/ViewUtils.kt holds its
 * other roles and waits on pending-sources.txt): a placed text and a link chip.
 */
abstract class ViewUtils {

    companion object {

        @JvmStatic
        fun createInputTextView(context: Context, inputContext: InputContext): TextView {
            val root = LayoutInflater.from(context).inflate(R.layout.live_composer_entity_text, null, false)
                ?: throw NullPointerException("rootView")
            val textView = root as TextView

            // The when sets the gravity and yields the same alignment, so the text's gravity and
            // the background span's alignment always agree.
            val textAlignment = when (inputContext.textAlignment) {
                TextAlignment.Left -> {
                    textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    TextAlignment.Left
                }

                TextAlignment.Center -> {
                    textView.gravity = Gravity.CENTER
                    TextAlignment.Center
                }

                TextAlignment.Right -> {
                    textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    TextAlignment.Right
                }
            }

            // Ten dp in pixels, for example 30 px at density 3. It is the shadow radius and both
            // paddings of the background span.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            )
            textView.setShadowLayer(padding, 0f, 0f, 0)

            val spanningTextWatcher = SpanningTextWatcher(padding, padding)

            // Without a mention colour the span's paint colour is 0, which is fully transparent,
            // so no background shows.
            val backgroundColor = inputContext.mentionColor ?: 0

            spanningTextWatcher.span.apply {
                paint.color = backgroundColor
                alignment = textAlignment
            }

            // The watcher is attached before the text is set, so the initial text also passes
            // through it and gets the span.
            textView.addTextChangedListener(spanningTextWatcher)

            textView.text = inputContext.text
            textView.typeface = textView.resources.getFont(inputContext.fontRes)
            textView.setTextColor(inputContext.color)
            textView.textSize = inputContext.size
            textView.alpha = inputContext.opacity

            return textView
        }

        @JvmStatic
        fun createLinkView(context: Context, linkContext: LinkContext): MaterialTextView {
            val root = LayoutInflater.from(context).inflate(R.layout.composer_link_item_view, null, false)
                ?: throw NullPointerException("rootView")

            root as MaterialTextView

            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.tooltip_padding_horizontal)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.tooltip_padding_vertical)
            root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            root.text = linkContext.description

            // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here to a
            // chipIconSize square. A drawable that fails to load stays null, and the chip has no
            // icon.
            val chipIcon: Drawable? = ContextCompat.getDrawable(root.context, R.drawable.ic_wallpaper)
            val chipIconSize = root.resources.getDimensionPixelSize(R.dimen.live_bundle_selection_chip_icon_size)

            if (chipIcon != null) {
                chipIcon.setBounds(0, 0, chipIconSize, chipIconSize)
            }

            root.setCompoundDrawables(chipIcon, null, null, null)
            applyGradientText(root)
            // The LinkContext is kept on the view so that code holding the chip can read its link
            // back.
            root.tag = linkContext

            return root
        }
    }
}
