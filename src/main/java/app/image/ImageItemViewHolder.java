package app.image;

import F2.n_2;

import app.adapters.BindingViewHolder;
import app.adapters.DiffComparable;

import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j;

import app.ui.binding.ImagePairBinding;

import androidx.viewbinding.ViewBinding;

public final class ImageItemViewHolder extends BindingViewHolder {

    public ImageItemViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(DiffComparable derived) {
        // Assumes this holder is only bound to PreviewItem entries; any other DiffComparable
        // throws ClassCastException here.
        loadImage((PreviewItem) derived);
    }

    public final void loadImage(PreviewItem previewItem) {
        // The binding must be an ImagePairBinding; only its leftImage is loaded.
        ImageView imageView = ((ImagePairBinding) this.binding).leftImage;
        j glideRequest = (j) b_2.e(imageView).u(previewItem.path).g(n_2.c);

        final boolean hasImage = true;
        j options = (j) glideRequest.z(hasImage);

        options.N(imageView);
    }
}
