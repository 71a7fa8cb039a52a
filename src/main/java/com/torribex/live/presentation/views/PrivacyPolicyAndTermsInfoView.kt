/*
 * Shows one line of text with two tappable, colored phrases, each running its own callback. The
 * init block wraps an inflated TextView in a binding and enables link handling.
 * attachClickableSpans then builds the full text from a string array and the two callbacks.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.torribex.live.R
import androidx.core.content.ContextCompat
import app.ui.binding.TitleTextBinding
import spans.appendColoredText

class PrivacyPolicyAndTermsInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    val binding: TitleTextBinding

    /**
     * Read once at construction; attachClickableSpans uses indexes 0 to 3, so the array needs at
     * least four entries.
     */
    private val texts = resources.getStringArray(R.array.new_welcome_screen)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_privacy_policy_and_terms_info, null, false)
            ?: throw NullPointerException("rootView")
        binding = TitleTextBinding(view as TextView)
        // LinkMovementMethod sends taps on clickable spans in the text to their handlers; without
        // it the callbacks would not be reached.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        addView(binding.root)
    }

    private var policyClickListener: (() -> Unit)? = null
    private var termsClickListener: (() -> Unit)? = null

    fun attachClickableSpans(
        policyRunnable: () -> Unit,
        termsRunnable: () -> Unit
    ) {
        policyClickListener = policyRunnable
        termsClickListener = termsRunnable
        val title = binding.titleText
        // The text is built as texts[0], a space, colored texts[1], a space, texts[2], a space,
        // colored texts[3].
        val spannable = SpannableStringBuilder()
            .append(texts[0]).append(" ")
        spannable.appendColoredText(
            texts[1],
            ContextCompat.getColor(context, R.color.buttons_stroke_orange_live),
            policyRunnable
        )
        spannable.append(" ")
            .append(texts[2])
            .append(" ")
        spannable.appendColoredText(
            texts[3],
            ContextCompat.getColor(context, R.color.buttons_stroke_orange_live),
            termsRunnable
        )
        // Each call builds a new builder and replaces the whole text, so calling again swaps in
        // the new callbacks.
        title.text = spannable
    }
}
