package app.ui.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import i2.a_2;

/**
 * There is no separate root field. b returns imageA, so imageA serves as the root.
 */
public final class DualImageBinding implements a_2 {

    public final ShapeableImageView imageA;

    public final ShapeableImageView imageB;

    public DualImageBinding(ShapeableImageView imageA, ShapeableImageView imageB) {
        this.imageA = imageA;
        this.imageB = imageB;
    }

    @Override
    public final View b() {
        return imageA;
    }
}
