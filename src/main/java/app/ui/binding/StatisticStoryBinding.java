/*
 * Holds the views of a story statistics screen as public final references, gathered so screen code
 * reads fields instead of searching the hierarchy. The class does no inflation or lookup. Its
 * caller must pass views in exactly the constructor's order: several parameters share a type, so a
 * swapped pair would still compile. getRoot returns the LinearLayout given as the root.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.presentation.views.StatisticItemView;

/**
 * Views of the story statistics layout that StatisticStoryBindingInflater inflates, in the order
 * it passes them: the back button, the statistic rows (list), the reactions (listEmoji), the six
 * counters and the story's preview row.
 */
public final class StatisticStoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RecyclerView statisticList;

  /**
   * statisticList and storyList are both RecyclerViews, so only argument position decides which
   * list lands in which field.
   */
  @NonNull
  public final RecyclerView storyList;

  /**
   * The six counters are all StatisticItemView, so here too position alone keeps statComments
   * through statRepost apart.
   */
  @NonNull
  public final StatisticItemView statComments;

  @NonNull
  public final StatisticItemView statFave;

  @NonNull
  public final StatisticItemView statLike;

  @NonNull
  public final StatisticItemView statMarks;

  @NonNull
  public final StatisticItemView statPrioritize;

  @NonNull
  public final StatisticItemView statRepost;

  @NonNull
  public final ItemProfileBinding preview;

  public StatisticStoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull RecyclerView statisticList, @NonNull RecyclerView storyList,
      @NonNull StatisticItemView statComments, @NonNull StatisticItemView statFave,
      @NonNull StatisticItemView statLike, @NonNull StatisticItemView statMarks,
      @NonNull StatisticItemView statPrioritize, @NonNull StatisticItemView statRepost,
      @NonNull ItemProfileBinding preview) {
    this.rootView = rootView;
    this.back = back;
    this.statisticList = statisticList;
    this.storyList = storyList;
    this.statComments = statComments;
    this.statFave = statFave;
    this.statLike = statLike;
    this.statMarks = statMarks;
    this.statPrioritize = statPrioritize;
    this.statRepost = statRepost;
    this.preview = preview;
  }

  /**
   * Covariant override returning LinearLayout, so callers of this type skip the cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
