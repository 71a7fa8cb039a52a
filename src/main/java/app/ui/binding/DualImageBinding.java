/*
 * Holds two shapeable image views with no separate container. getRoot returns the first image, so
 * imageA serves as the root view and imageB is reachable only through its field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;


public final class DualImageBinding implements ViewBinding {

    public final ShapeableImageView imageA;

    public final ShapeableImageView imageB;

    public DualImageBinding(ShapeableImageView imageA, ShapeableImageView imageB) {
        this.imageA = imageA;
        this.imageB = imageB;
    }

    @Override
    public final View getRoot() {
        return imageA;
    }
}
