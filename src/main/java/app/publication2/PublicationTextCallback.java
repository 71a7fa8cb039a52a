package app.publication2;

import android.view.View;
import android.widget.TextView;

import com.torribex.live.R;

/**
 * Subtype of PublicationItemCallback that declares nothing beyond bindText and bindButton.
 */
public interface PublicationTextCallback extends PublicationItemCallback {
    /**
     * A feed item with hidden comments shows the "new" badge, above two comments only.
     */
    @Override
    default void bindText(TextView view, int type) {
        view.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
        view.setText(view.getContext().getString(R.string.store_badge_new));
    }
}
