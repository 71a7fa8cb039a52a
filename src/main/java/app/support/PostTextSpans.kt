/*
 * Adds clickable spans to post text. highlightMentions returns a new SpannableString of the
 * receiver, which applyPostLinks can then mark in place.
 */
package app.support

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.torribex.live.R
import com.torribex.live.domain.models.editpost.PostLink
import java.util.regex.Pattern
import links.PostLinkSpan
import spans.MentionSpan

fun CharSequence.highlightMentions(
    context: Context,
    onMentionClick: (String) -> Unit,
): SpannableString {
    val spannable = SpannableString(this)
    // Паттерн: @ в начале строки ИЛИ после пробела (пробел входит в совпадение)
    val pattern = Pattern.compile("(^@[a-zA-Z0-9_]+)|(\\s@[a-zA-Z0-9_]+)")
    val matcher = pattern.matcher(spannable)

    val mentionColor = ContextCompat.getColor(context, R.color.app_accent_color)

    var count = 0

    // Подсвечиваем не более 5 упоминаний
    while (matcher.find() && count != 5) {
        count++

        // Получаем весь матч (например, " @user")
        val mentionText = matcher.group()

        // Применяем стиль к диапазону, где есть и пробел, и @имя
        val span = MentionSpan({ onMentionClick(mentionText) }, mentionColor)

        spannable.setSpan(
            span,
            matcher.start(),
            matcher.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return spannable
}

fun SpannableString.applyPostLinks(
    context: Context,
    links: List<PostLink>,
    offset: Int,
    onToDialog: (PostLink) -> Unit,
) {
    links.forEach { link ->
        val start = link.startIndex + offset
        val end = link.endIndex + offset

        // Shifted indices must fall within the text, with end allowed to equal length; any other
        // link is skipped. With offset 4, a link at 0..5 spans 4..9.
        if (start >= 0 && start < length && end >= 0 && end <= length) {
            setSpan(
                PostLinkSpan(context, link.url) { onToDialog(link) },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
