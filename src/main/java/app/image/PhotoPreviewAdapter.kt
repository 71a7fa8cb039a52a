package app.image

import app.adapters.ItemDiffCallback
import app.animation2.AdapterBase
import app.animation2.ItemHolder
import app.common.binding.inflateBinding
import android.view.ViewGroup
import app.ui.binding.ImagePairBinding

class PhotoPreviewAdapter : AdapterBase(ItemDiffCallback(0)) {

    override fun createHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = inflateBinding(parent, ItemPhotoPreviewInflater.INFLATER)
        val pair = binding as ImagePairBinding
        return ImageItemViewHolder(pair)
    }

    override fun bindHolder(holder: ItemHolder, position: Int) {
        val vh = holder as ImageItemViewHolder
        // A position with no PreviewItem is skipped and the holder is not loaded.
        val item = getItemAt(position) as PreviewItem?
        if (item != null) {
            vh.loadImage(item)
        }
    }
}
