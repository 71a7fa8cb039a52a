package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.torribex.live.presentation.views.editor.InputText;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the layout that StoryVideoEditorBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class StoryVideoEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstMaterialButton;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final ImageButton thirdImageButton;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final ImageButton fourthImageButton;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final ImageButton fifthImageButton;

  @NonNull
  public final InputText inputText;

  @NonNull
  public final MaterialButton secondMaterialButton;

  @NonNull
  public final ImageButton sixthImageButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView fourthRecyclerView;

  @NonNull
  public final RecyclerView fifthRecyclerView;

  @NonNull
  public final ImageButton seventhImageButton;

  @NonNull
  public final ImageButton eighthImageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton thirdMaterialButton;

  @NonNull
  public final ImageButton ninthImageButton;

  @NonNull
  public final ImageButton tenthImageButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VerticalSeekBar firstSeekBar;

  @NonNull
  public final VerticalSeekBar secondSeekBar;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  public StoryVideoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstMaterialButton, @NonNull ImageButton firstImageButton,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull BlurView blurView,
      @NonNull FrameLayout firstFrameLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull ImageButton secondImageButton,
      @NonNull ImageButton thirdImageButton, @NonNull RecyclerView secondRecyclerView,
      @NonNull ImageButton fourthImageButton, @NonNull RecyclerView thirdRecyclerView,
      @NonNull ImageButton fifthImageButton, @NonNull InputText inputText,
      @NonNull MaterialButton secondMaterialButton, @NonNull ImageButton sixthImageButton,
      @NonNull PlayerView playerView, @NonNull RecyclerView fourthRecyclerView,
      @NonNull RecyclerView fifthRecyclerView, @NonNull ImageButton seventhImageButton,
      @NonNull ImageButton eighthImageButton, @NonNull ImageView imageView,
      @NonNull MaterialButton thirdMaterialButton, @NonNull ImageButton ninthImageButton,
      @NonNull ImageButton tenthImageButton, @NonNull NestedScrollView scrollView,
      @NonNull VerticalSeekBar firstSeekBar, @NonNull VerticalSeekBar secondSeekBar,
      @NonNull ConstraintLayout secondConstraintLayout) {
    this.rootView = rootView;
    this.firstMaterialButton = firstMaterialButton;
    this.firstImageButton = firstImageButton;
    this.firstConstraintLayout = firstConstraintLayout;
    this.blurView = blurView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.secondRecyclerView = secondRecyclerView;
    this.fourthImageButton = fourthImageButton;
    this.thirdRecyclerView = thirdRecyclerView;
    this.fifthImageButton = fifthImageButton;
    this.inputText = inputText;
    this.secondMaterialButton = secondMaterialButton;
    this.sixthImageButton = sixthImageButton;
    this.playerView = playerView;
    this.fourthRecyclerView = fourthRecyclerView;
    this.fifthRecyclerView = fifthRecyclerView;
    this.seventhImageButton = seventhImageButton;
    this.eighthImageButton = eighthImageButton;
    this.imageView = imageView;
    this.thirdMaterialButton = thirdMaterialButton;
    this.ninthImageButton = ninthImageButton;
    this.tenthImageButton = tenthImageButton;
    this.scrollView = scrollView;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.secondConstraintLayout = secondConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
