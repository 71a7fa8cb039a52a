/*
 * Inflates the support-link settings row and binds its icon and title. If either view is missing,
 * it throws a NullPointerException naming the missing id.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torribex.live.R
import com.torribex.live.databinding.ItemSettingsSupportLinkBinding

/**
 * The row is added to the parent only when attach is true and the parent is non-null. The root
 * must be a LinearLayout, or the cast below throws.
 */
val SupportLinkBindingInflater:(LayoutInflater, ViewGroup?, Boolean) -> ItemSettingsSupportLinkBinding = { li, vg, attach ->
    val rootView = li.inflate(R.layout.item_settings_support_link, vg, false)
    if (attach) vg?.addView(rootView)
    val brokenImages = arrayListOf<Int>()
    val icon = rootView.findViewById<ImageView>(R.id.link_icon).let { ret -> if (ret == null) { brokenImages.add(R.id.link_icon)
            null
        } else ret }
    val title = rootView.findViewById<TextView>(R.id.link_title).let { ret -> if (ret == null) { brokenImages.add(R.id.link_title)
            null
        } else ret }
    if (brokenImages.isNotEmpty()) {
        val missingId = rootView.resources.getResourceName(brokenImages[0])
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    ItemSettingsSupportLinkBinding(rootView as LinearLayout, icon!!, title!!)
}
