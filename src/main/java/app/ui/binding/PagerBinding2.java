/*
 * Holds a LinearLayout root with a TextView and a ViewPager2. It has no factory, so the caller
 * supplies all three views already found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;


public final class PagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView etSelectedTag;

  /**
   * This class sets no adapter or pages on the pager; it only stores the reference.
   */
  @NonNull
  public final ViewPager2 pager;

  public PagerBinding2(@NonNull LinearLayout rootView, @NonNull TextView etSelectedTag,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.etSelectedTag = etSelectedTag;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
