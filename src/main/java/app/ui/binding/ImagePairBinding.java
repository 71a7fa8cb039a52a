/*
 * Stores two caller-supplied ImageView references, left and right, and reports the left one as the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    public ImagePairBinding(@NonNull ImageView leftImage,
                            @NonNull ImageView rightImage) {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only leftImage is returned, so rightImage is reached solely through its field.
        return leftImage;
    }
}
