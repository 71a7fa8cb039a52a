/*
 * Renders the support row: the slogan is split at its first space, and the tail becomes a colored
 * span; tapping the span or the icon passes that tail to the listener.
 */
package app.settings2

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapters.BindingViewHolder
import app.adapters.DiffItem
import com.torribex.live.R
import com.torribex.live.databinding.ItemSettingsSupportLinkBinding
import spans.appendColoredText

class SupportLinkViewHolder(
    binding: ItemSettingsSupportLinkBinding,
    val listener: (String) -> Unit
) : BindingViewHolder(binding) {

    override fun bind(item: DiffItem) {
        // Any other item type throws ClassCastException here. Beyond that check, the item's
        // content is not used.
        item as SettingsSpacerItem
        bindLinkText()
    }

    fun bindLinkText() {
        val slogan = itemView.context.getString(R.string.slogan)
        // For example, "Write us anytime" gives "Write" and "us anytime". With no space, both
        // parts are the whole slogan.
        val linkText = slogan.substringBefore(" ")
        val description = slogan.substringAfter(" ")

        val spannable = SpannableStringBuilder()
            .append(linkText)
            .append(" ")
        spannable.appendColoredText(
            description,
            ContextCompat.getColor(itemView.context, R.color.bg_link_support),
        ) { listener(description) }

        val linkBinding = binding as ItemSettingsSupportLinkBinding
        // LinkMovementMethod lets the spans in the text receive taps.
        linkBinding.title.setMovementMethod(LinkMovementMethod.getInstance())
        linkBinding.title.setText(spannable, TextView.BufferType.SPANNABLE)
        linkBinding.icon.setOnClickListener { listener(description) }
    }
}
