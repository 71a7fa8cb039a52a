/*
 * Shows PreviewItem values in a ListAdapter diffed by ItemDiffCallback. Each row is an
 * ImageItemViewHolder over a binding built by ItemPhotoPreviewInflater, and binding a row loads
 * the item at that position into its holder.
 */
package app.image

import app.adapters.ItemDiffCallback
import androidx.recyclerview.widget.ListAdapter as AdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import app.common.binding.inflateBinding
import android.view.ViewGroup
import app.ui.binding.ImagePairBinding

class PhotoPreviewAdapter : AdapterBase<PreviewItem, ItemHolder>(ItemDiffCallback(0)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = inflateBinding(parent, ItemPhotoPreviewInflater.INFLATER::invoke)
        val pair = binding as ImagePairBinding
        return ImageItemViewHolder(pair)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val vh = holder as ImageItemViewHolder
        val item = getItem(position) as PreviewItem?
        if (item != null) {
            vh.loadImage(item)
        }
    }
}
