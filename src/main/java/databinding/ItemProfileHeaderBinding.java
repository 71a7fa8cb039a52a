/*
 * Gives the profile header code direct fields for the header's views, rooted in a LinearLayout.
 * The class only stores: its constructor copies each argument into the field of the same name, and
 * getRoot returns the root. Any lookup or presence check of these views therefore happens before
 * construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ConstraintBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.presentation.views.ExpandableTextView;
import com.torribex.live.presentation.views.ShineView;
import com.torribex.live.presentation.views.UploadContentInfoView;

/**
 * Views of the layout that ProfileHeaderBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerTop;

  @NonNull
  public final ConstraintLayout headerBottom;

  /**
   * A Material CircularProgressIndicator, drawn as a ring that can spin indefinitely or show a set
   * progress.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  /**
   * headerLoading is a nested binding (ConstraintBinding), not a View. Its views are reached
   * through it, and it must be built before this binding can be.
   */
  @NonNull
  public final ConstraintBinding headerLoading;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  /**
   * firstImage and secondImage are plain ImageView. shapeableImage and sivUserAvatar are
   * ShapeableImageView, which can clip to shaped outlines such as circles.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final ShapeableImageView sivUserAvatar;

  @NonNull
  public final ShineView shineView;

  @NonNull
  public final ExpandableTextView expandableText;

  /**
   * Six TextView fields named only by position. Which text each one shows is set by the layout and
   * the code that fills them, not by this class.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final UploadContentInfoView firstUploadInfo;

  @NonNull
  public final UploadContentInfoView secondUploadInfo;

  /**
   * headerContent is typed as plain View, so code needing a specific subclass must cast it itself.
   */
  @NonNull
  public final View headerContent;

  /**
   * Arguments are positional and repeat types: three cards, three image buttons, six text views,
   * two upload views and two shapeable images among them. A swapped pair compiles and binds the
   * wrong field.
   */
  public ItemProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerTop, @NonNull ConstraintLayout headerBottom,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard,
      @NonNull ConstraintBinding headerLoading, @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RecyclerView recyclerView, @NonNull ShapeableImageView shapeableImage,
      @NonNull ShapeableImageView sivUserAvatar, @NonNull ShineView shineView,
      @NonNull ExpandableTextView expandableText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull UploadContentInfoView firstUploadInfo,
      @NonNull UploadContentInfoView secondUploadInfo, @NonNull View headerContent) {
    this.rootView = rootView;
    this.headerTop = headerTop;
    this.headerBottom = headerBottom;
    this.progressIndicator = progressIndicator;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.headerLoading = headerLoading;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.shapeableImage = shapeableImage;
    this.sivUserAvatar = sivUserAvatar;
    this.shineView = shineView;
    this.expandableText = expandableText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.firstUploadInfo = firstUploadInfo;
    this.secondUploadInfo = secondUploadInfo;
    this.headerContent = headerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed first to the constructor, not headerContent or any other
    // child.
    return rootView;
  }
}
