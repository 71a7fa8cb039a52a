/*
 * An edit text that keeps a list of ProfileItems alongside its text. setTextWithProfileItems loads
 * text and items together, and removeStaleItems drops every item whose name no longer appears
 * among the text's mentions.
 */
package com.torribex.live.presentation.views.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.torribex.live.domain.models.ProfileItem
import app.common.binding.MentionUtils
import app.common.binding.toStringOrEmpty
import androidx.appcompat.widget.AppCompatEditText

class InputText(context: Context, set: AttributeSet?) : AppCompatEditText(context, set) {
    private val profileItemList = ArrayList<ProfileItem>()

    /**
     * Returns the backing list itself, so callers see later changes.
     */
    val profileItems: List<ProfileItem>
        get() = profileItemList

    // Keeps only the profile items that are still mentioned in the text.
    fun removeStaleItems() {
        // Leading "@" is stripped so each mention compares directly with an item's name.
        val temp = MentionUtils.findMentions(text.toStringOrEmpty()).map { it.value.removePrefix("@") }
        profileItemList.removeIf {
            it.name !in temp
        }
    }

    /**
     * Items are appended to any already held, not replacing them, and the cursor moves to the end
     * of the text.
     */
    fun setTextWithProfileItems(test: String, list: ArrayList<ProfileItem>) {
        setText(test, TextView.BufferType.SPANNABLE)
        profileItemList.addAll(list)
        setSelection(test.length)
    }

}
