package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;

/**
 * The photo post's tag-people screen (fragment_post_photo_add_friends): the close button, the done
 * button, the photos' pager and the container that holds the tags over the photo.
 */
public final class PostPhotoAddFriendsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageButton backButton;

    public final MaterialButton primaryButton;

    public final ViewPager pager;

    public final RelativeLayout container;

    public PostPhotoAddFriendsBinding(ConstraintLayout root, ImageButton backButton, MaterialButton primaryButton,
                                      ViewPager pager, RelativeLayout container) {
        this.root = root;
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.pager = pager;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
