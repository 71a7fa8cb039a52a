/*
 * Serves a spinner from one of two data sets, chosen by whichever constructor sets mode. Mode 1
 * shows media-store albums: createItemView inflates item_drop_down_album rows for both the closed
 * and the drop-down view, and each album reports its own id. Mode 0 hands a string-array resource
 * to the stock ArrayAdapter with item_album_spinner and field id 0, and adds ListFilter for
 * filtering. Each override branches on mode and otherwise falls back to ArrayAdapter.
 */
package app.common.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import app.media4.MediaStoreAlbumItem
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R

class ItemArrayAdapter : ArrayAdapter<Any> {

    val mode: Int
    val items: List<Any>

    constructor(context: android.content.Context, albums: List<Any>) : super(context, 0, albums) {
        mode = 1
        this.items = albums
    }

    constructor(context: android.content.Context) : super(
        context,
        R.layout.item_album_spinner,
        0,
        context.resources.getTextArray(R.array.genders).toList()
    ) {
        mode = 0
        // The array is read from resources a second time rather than taken from the super call. In
        // mode 0 the overrides never read items and only use the superclass data.
        items = context.resources.getTextArray(R.array.genders).toList()
    }

    fun createItemView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // Reuses convertView when one is given. Inflating with attachToRoot false leaves the
        // spinner to attach the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_drop_down_album, viewGroup, false)

        val imageView = view.findViewById<ShapeableImageView>(R.id.albumImageView)
        val albumNameTextView = view.findViewById<MaterialTextView>(R.id.albumNameTextView)
        val itemsAlbumSizeTextView = view.findViewById<MaterialTextView>(R.id.itemsAlbumSizeTextView)

        // The mode-1 list must hold only MediaStoreAlbumItem values; any other element throws a
        // ClassCastException here and in getItem and getItemId.
        val album = items[position] as MediaStoreAlbumItem
        imageView.loadImageDefault(album.firstItemUri, true)
        albumNameTextView.text = album.name
        itemsAlbumSizeTextView.text = album.itemsCount.toString()

        return view
    }

    override fun getCount(): Int {
        return when (mode) {
            1 -> items.size
            else -> super.getCount()
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        return when (mode) {
            1 -> createItemView(position, convertView, viewGroup)
            else -> super.getDropDownView(position, convertView, viewGroup)
        }
    }

    override fun getFilter(): Filter {
        return when (mode) {
            0 -> ListFilter(this)
            else -> super.getFilter()
        }
    }

    override fun getItem(position: Int): Any? {
        return when (mode) {
            1 -> items[position] as MediaStoreAlbumItem
            else -> super.getItem(position)
        }
    }

    override fun getItemId(position: Int): Long {
        return when (mode) {
            1 -> (items[position] as MediaStoreAlbumItem).id
            else -> super.getItemId(position)
        }
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        return when (mode) {
            1 -> createItemView(position, convertView, viewGroup)
            else -> super.getView(position, convertView, viewGroup)
        }
    }
}
