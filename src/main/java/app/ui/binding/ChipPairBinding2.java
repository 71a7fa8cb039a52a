package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

/**
 * Two chips with no container. getRoot returns btnPrevious, which therefore stands as the root
 * view.
 */
public final class ChipPairBinding2 implements ViewBinding {
    @NonNull
    public final Chip btnPrevious;
    @NonNull
    public final Chip btnNext;

    public ChipPairBinding2(@NonNull Chip btnPrevious,
                            @NonNull Chip btnNext) {
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public View getRoot() {
        return btnPrevious;
    }
}
