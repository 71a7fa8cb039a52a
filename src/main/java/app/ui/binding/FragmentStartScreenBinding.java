/*
 * Holds direct references to a start screen's views so callers reach them without repeated
 * lookups: a MotionLayout root, three images, a nested MotionLayout, two RecyclerViews and two
 * text views. The constructor only stores what it is given and does no lookup or check, so the
 * caller must keep the non-null contract. Two of the RecyclerViews are exposed under two names
 * each.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that FragmentStartScreenBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentStartScreenBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView sharedImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final RecyclerView verticalList;

  /** The stories row, as StartScreenFragment names horizontalList. */
  @NonNull
  public final RecyclerView feedList;

  /** The flips carousel, as StartScreenFragment names verticalList. */
  @NonNull
  public final RecyclerView flipsList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FragmentStartScreenBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView sharedImage, @NonNull AppCompatImageView fourthImage,
      @NonNull AppCompatImageView fifthImage, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView horizontalList, @NonNull RecyclerView verticalList,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.sharedImage = sharedImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.motionLayout = motionLayout;
    this.horizontalList = horizontalList;
    this.verticalList = verticalList;
    // feedList and flipsList are the same objects as horizontalList and verticalList, not copies,
    // so an adapter or scroll position set through one name is seen through the other.
    this.feedList = horizontalList;
    this.flipsList = verticalList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    // The narrowed MotionLayout return type lets callers use MotionLayout methods on the root
    // without a cast.
    return rootView;
  }
}
