/*
 * Shared inflater function object that passes its three arguments unchanged to
 * CardItemBinding.inflate, so the third flag decides whether the card attaches to the parent.
 */
package app.post.content

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CardItemBinding

class ContentPickerInflater() : (LayoutInflater, ViewGroup?, Boolean) -> CardItemBinding? {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, p2: Boolean): CardItemBinding? {
        return (CardItemBinding.inflate(layoutInflater, viewGroup, p2))
    }

    companion object {
        val instance: ContentPickerInflater = ContentPickerInflater()
    }
}
