/*
 * Holds the views of a post statistics screen as public final references: a back button, a
 * RecyclerView of link statistics, six StatisticItemView counters and a profile row kept as an
 * ItemProfileBinding. Nothing here inflates or searches the layout. The caller finds each view and
 * hands it to the constructor, and getRoot returns the LinearLayout passed as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.presentation.views.StatisticItemView;

/**
 * Views of the layout that StatisticPostBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class StatisticPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView linksStatisticList;

  @NonNull
  public final StatisticItemView postViews;

  @NonNull
  public final StatisticItemView viewFromSubscribers;

  @NonNull
  public final StatisticItemView viewsFromNonSubscribers;

  @NonNull
  public final StatisticItemView share;

  @NonNull
  public final StatisticItemView like;

  @NonNull
  public final StatisticItemView comment;

  /**
   * The profile row is stored as a binding object of its own, so its views are reached through
   * this field rather than as fields of this class.
   */
  @NonNull
  public final ItemProfileBinding profileBinding;

  public StatisticPostBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView linksStatisticList, @NonNull StatisticItemView postViews,
      @NonNull StatisticItemView viewFromSubscribers,
      @NonNull StatisticItemView viewsFromNonSubscribers, @NonNull StatisticItemView share,
      @NonNull StatisticItemView like, @NonNull StatisticItemView comment,
      @NonNull ItemProfileBinding profileBinding) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linksStatisticList = linksStatisticList;
    this.postViews = postViews;
    this.viewFromSubscribers = viewFromSubscribers;
    this.viewsFromNonSubscribers = viewsFromNonSubscribers;
    this.share = share;
    this.like = like;
    this.comment = comment;
    this.profileBinding = profileBinding;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
