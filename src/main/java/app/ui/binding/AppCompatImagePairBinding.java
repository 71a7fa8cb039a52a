/*
 * Holds two AppCompatImageView references passed in by the caller, with no inflation or lookup of
 * its own, and reports the first image as the binding's root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class AppCompatImagePairBinding implements ViewBinding {
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;

    public AppCompatImagePairBinding(@NonNull AppCompatImageView firstImage,
                                     @NonNull AppCompatImageView secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only firstImage is returned here, so secondImage is reachable solely through its field.
        return firstImage;
    }
}
