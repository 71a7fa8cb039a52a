/*
 * Holds the views of one of two layouts, and the constructor that runs decides which. The
 * ConstraintLayout constructor fills the six header fields and nulls the six row fields, and the
 * LinearLayout constructor does the reverse. rootView is typed as ViewGroup so that either root
 * fits, and getRoot returns it as a plain View. Callers must know which layout they bound and read
 * only that half, because the other half is always null and fails when dereferenced.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One class for two layouts: the chat header that FragmentChatBindingInflater binds (image, three
 * icons, title and subtitle) and the row of five texts under a divider that ChatLazyFactory binds.
 * The fields of the other layout stay null.
 */
public final class BodyBinding implements ViewBinding {
  /**
   * Typed as ViewGroup rather than a concrete layout, since it receives a ConstraintLayout or a
   * LinearLayout depending on the constructor.
   */
  @NonNull
  public final ViewGroup rootView;

  @Nullable
  public final ShapeableImageView headerImage;

  @Nullable
  public final ImageView headerFirstIcon;

  @Nullable
  public final ImageView headerSecondIcon;

  @Nullable
  public final ImageView headerThirdIcon;

  @Nullable
  public final TextView headerTitle;

  @Nullable
  public final TextView headerSubtitle;

  @Nullable
  public final MaterialDivider divider;

  @Nullable
  public final TextView firstText;

  @Nullable
  public final TextView secondText;

  @Nullable
  public final TextView thirdText;

  @Nullable
  public final TextView fourthText;

  @Nullable
  public final TextView fifthText;

  /**
   * Header form: every row field, divider included, is set to null.
   */
  public BodyBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView headerImage,
      @NonNull ImageView headerFirstIcon, @NonNull ImageView headerSecondIcon,
      @NonNull ImageView headerThirdIcon, @NonNull TextView headerTitle,
      @NonNull TextView headerSubtitle) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerFirstIcon = headerFirstIcon;
    this.headerSecondIcon = headerSecondIcon;
    this.headerThirdIcon = headerThirdIcon;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.divider = null;
    this.firstText = null;
    this.secondText = null;
    this.thirdText = null;
    this.fourthText = null;
    this.fifthText = null;
  }

  /**
   * Row form: every header field is set to null, so headerImage and the three icons are unusable
   * on this instance.
   */
  public BodyBinding(@NonNull LinearLayout rootView, @NonNull MaterialDivider divider,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.headerImage = null;
    this.headerFirstIcon = null;
    this.headerSecondIcon = null;
    this.headerThirdIcon = null;
    this.headerTitle = null;
    this.headerSubtitle = null;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
