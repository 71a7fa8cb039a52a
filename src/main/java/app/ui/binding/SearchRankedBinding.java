/*
 * Holds typed references to a ranked search result row: an avatar, two icons and three text views.
 * Its builder passes in views that were already found, and each reference stays fixed once the
 * constructor sets it. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the layout that SearchViewHolderFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SearchRankedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView confirmedIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView rankText;

  /**
   * infoText, loginText and rankText share the TextView type, as do confirmedIcon and starIcon, so
   * the compiler cannot catch these arguments being passed in the wrong order.
   */
  public SearchRankedBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ImageView confirmedIcon, @NonNull ImageView starIcon, @NonNull TextView infoText,
      @NonNull TextView loginText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.confirmedIcon = confirmedIcon;
    this.starIcon = starIcon;
    this.infoText = infoText;
    this.loginText = loginText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
