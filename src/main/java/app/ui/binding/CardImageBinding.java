/*
 * Groups a ConstraintLayout root with a card and a shapeable image, plus an int variant that the
 * caller supplies. getRoot switches on variant, but both branches return the same root, so the
 * value never changes the result.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;


public final class CardImageBinding implements ViewBinding {
    /**
     * Stored as given; nothing here checks its range.
     */
    public final int variant;

    public final ConstraintLayout rootView;

    public final MaterialCardView card;

    public final ShapeableImageView image;

    public CardImageBinding(ConstraintLayout rootView, MaterialCardView card,
            ShapeableImageView image, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.card = card;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
