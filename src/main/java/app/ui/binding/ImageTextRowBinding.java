/*
 * Inflates R.layout.item_share_app and binds its LinearLayout root, ImageView and TextView.
 * inflate() looks up the image and then the text, and throws a NullPointerException naming the
 * first ID that is missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torribex.live.R;


public final class ImageTextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView thumbnail;

  public final TextView titleText;

  public ImageTextRowBinding(LinearLayout rootView, ImageView thumbnail, TextView titleText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  /**
   * The view is inflated detached and added by hand when attachToParent is true, which needs a
   * non-null parent.
   */
  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_share_app, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // missingId tracks the lookup in progress. With the image found but no title text, it holds
    // R.id.imageTextRowTitleText when the exception is thrown.
    int missingId = R.id.imageTextRowThumbnail;
    ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.imageTextRowThumbnail);
    if (thumbnail != null) {
      missingId = R.id.imageTextRowTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.imageTextRowTitleText);
      if (titleText != null) {
        // The root is cast to LinearLayout here, and any other root type throws ClassCastException
        // instead.
        return new ImageTextRowBinding((LinearLayout) view, thumbnail, titleText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
