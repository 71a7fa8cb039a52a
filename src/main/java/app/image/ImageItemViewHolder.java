/*
 * List row holder that shows a PreviewItem's image by loading its path with Glide into the left
 * image of an ImagePairBinding; bind is the entry point and passes straight to loadImage.
 */
package app.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.adapters.BindingViewHolder;
import app.adapters.DiffItem;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ui.binding.ImagePairBinding;

import androidx.viewbinding.ViewBinding;

public final class ImageItemViewHolder extends BindingViewHolder {

    public ImageItemViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(DiffItem derived) {
        // The double cast throws ClassCastException for any other item type, so only preview items
        // may be routed here.
        loadImage((PreviewItem) (Object) derived);
    }

    public final void loadImage(PreviewItem previewItem) {
        ImageView imageView = ((ImagePairBinding) getBinding()).leftImage;
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> glideRequest = Glide.with(imageView).load(previewItem.getPath()).diskCacheStrategy(DiskCacheStrategy.DATA);

        final boolean hasImage = true;
        // True bypasses Glide's memory cache, so each bind reloads from the disk cache that DATA
        // fills with the unmodified source.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> options = glideRequest.skipMemoryCache(hasImage);

        options.into(imageView);
    }
}
