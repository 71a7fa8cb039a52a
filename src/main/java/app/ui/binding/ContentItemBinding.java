/*
 * Stores the ten views of an upload content row exactly as its delegate passes them and returns
 * the LinearLayout root; nothing is looked up here. Three pairs share a type and differ only by
 * name: firstImageView and secondImageView, firstRecyclerView and secondRecyclerView, and
 * firstUploadInfoView and secondUploadInfoView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.UploadContentInfoView;

/**
 * Views of the layout that UploadContentAdapterDelegate inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This ConstraintLayout is a different object from the LinearLayout root, because the two have
   * distinct types.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView firstImageView;

  /**
   * A plain ImageView, separate from the two ShapeableImageView fields.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final ShapeableImageView secondImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UploadContentInfoView firstUploadInfoView;

  @NonNull
  public final UploadContentInfoView secondUploadInfoView;

  /**
   * The argument order does not follow the pairs: secondImageView comes after both RecyclerViews,
   * and swapping two arguments of the same type compiles silently but binds the wrong view.
   */
  public ContentItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ShapeableImageView firstImageView, @NonNull ImageView imageView,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull ShapeableImageView secondImageView, @NonNull TextView textView,
      @NonNull UploadContentInfoView firstUploadInfoView,
      @NonNull UploadContentInfoView secondUploadInfoView) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstImageView = firstImageView;
    this.imageView = imageView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.secondImageView = secondImageView;
    this.textView = textView;
    this.firstUploadInfoView = firstUploadInfoView;
    this.secondUploadInfoView = secondUploadInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
