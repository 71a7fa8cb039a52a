package app.publication2;

import android.view.View;
import android.widget.TextView;

import com.torribex.live.R;

/**
 * Subtype of PublicationItemCallback that declares nothing beyond bindText and bindButton.
 */
public interface PublicationButtonCallback extends PublicationItemCallback {
    /**
     * A story item with hidden comments shows the count with the stories icon, above two only.
     */
    @Override
    default void bindText(TextView view, int type) {
        view.setVisibility(type > 2 ? View.VISIBLE : View.GONE);
        view.setText(view.getContext().getString(R.string.size_format, Integer.valueOf(type)));
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_auto_stories_24, 0, 0, 0);
    }
}
