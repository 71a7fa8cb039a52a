/*
 * Builds and binds the share sheet's rows. The constructor overload fixes a private kind, and
 * matches picks items by that kind. create builds a LinearLayout at the current least width and
 * inflates one or two ImageTextRowBinding rows into it. bind then fills those rows by the same
 * kind.
 */
package app.shareapps.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DiffItem
import app.adapters.creators.HolderCreator
import app.appinfo.AlwaysEqualItemCallback
import app.appinfo.AppInfoUiModel
import app.appinfo.FirstTypeItemCallback
import app.appinfo.SecondTypeItemCallback
import app.shareapps.ShareAppsClickHandler
import app.shareapps.SharingViewModel
import app.shareapps.ThirdPartyShareReporter
import app.ui.binding.ImageTextRowBinding
import com.torribex.live.R

/**
 * The share sheet's rows, one constructor a kind (the marker argument picks it): sending in a chat
 * of this app; an installed messenger (the Byte marker); the link's copy and the system chooser (the
 * Char marker); the video's download (the Int marker). [width] gives the row's current least width.
 */
class ShareAppsHolderCreator private constructor(
    private val kind: Int,
    private val handler: ShareAppsClickHandler,
    private val width: () -> Any,
) : HolderCreator {
    /**
     * Each overload passes a fixed kind. The marker arguments are never read; only their types
     * choose the overload.
     */
    constructor(handler: ShareAppsClickHandler, width: () -> Any) : this(0, handler, width)
    constructor(handler: ShareAppsClickHandler, width: () -> Any, marker: Byte) : this(1, handler, width)
    constructor(handler: ShareAppsClickHandler, width: () -> Any, marker: Char) : this(2, handler, width)
    constructor(handler: ShareAppsClickHandler, width: () -> Any, marker: Int) : this(3, handler, width)

    /**
     * Kinds 0, 2 and 3 match one singleton object by identity, so each of those rows appears only
     * where that object sits in the list. Kind 1 matches any AppInfoUiModel.
     */
    override fun matches(item: DiffItem) = when (kind) {
        0 -> item === AlwaysEqualItemCallback
        1 -> item is AppInfoUiModel
        2 -> item === SecondTypeItemCallback
        else -> item === FirstTypeItemCallback
    }

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = LinearLayout(parent.context)
        // width() is read on each create and must return an Int, or the cast throws.
        root.minimumWidth = width() as Int
        // The chooser's row holds two buttons: the link's copy, then the system chooser.
        return RowsHolder(root, List(if (kind == 2) 2 else 1) { ImageTextRowBinding.inflate(inflater, root, true) })
    }

    private class RowsHolder(root: LinearLayout, val rows: List<ImageTextRowBinding>) : RecyclerView.ViewHolder(root)

    override fun bind(holder: RecyclerView.ViewHolder, item: DiffItem) {
        /**
         * The cast assumes that this creator's create made the holder.
         */
        val rows = (holder as RowsHolder).rows
        val row = rows[0]
        when (kind) {
            0 -> row.show(R.string.share_in_chat, R.drawable.icon_sms_chat) { handler.onClick() }
            1 -> {
                val app = item as AppInfoUiModel
                row.titleText.text = app.appName
                // Any package not listed here gets the Instagram icon.
                row.thumbnail.setImageResource(
                    when (app.packageName) {
                        "org.telegram.messenger" -> R.drawable.icon_telegram
                        "com.whatsapp" -> R.drawable.ic_whatsapp
                        "com.vkontakte.android" -> R.drawable.icon_vk
                        "ru.ok.android" -> R.drawable.icon_ok
                        else -> R.drawable.icon_instagram
                    }
                )
                // The tap casts the dialog's view model to SharingViewModel. It then runs
                // ThirdPartyShareReporter with the app's package and name through that view model.
                row.rootView.setOnClickListener {
                    val viewModel = handler.dialog.viewModel as SharingViewModel
                    viewModel.launchSafeWithoutLoading { ThirdPartyShareReporter(viewModel, app.packageName, app.appName).report() }
                }
            }
            2 -> {
                // Copy link uses a new ShareAppsClickHandler on the same dialog with argument 1.
                // The second row reuses this creator's own handler.
                row.show(R.string.share_copy_link, R.drawable.icon_messages) { ShareAppsClickHandler(handler.dialog, 1).onClick() }
                rows[1].show(R.string.share_more, R.drawable.ic_more) { handler.onClick() }
            }
            else -> row.show(R.string.share_download, R.drawable.icon_mail) { handler.onClick() }
        }
    }

    /**
     * Sets a row's title and icon from resources and makes the whole row run the click.
     */
    private fun ImageTextRowBinding.show(title: Int, icon: Int, click: () -> Unit) {
        titleText.setText(title)
        thumbnail.setImageResource(icon)
        rootView.setOnClickListener { click() }
    }
}
