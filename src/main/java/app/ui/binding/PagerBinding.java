/*
 * Inflates R.layout.fragment_pager, whose root is itself a ViewPager2, and returns a binding
 * around it. getRoot() returns that pager.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;
import com.torribex.live.R;

public final class PagerBinding implements ViewBinding {
  public final ViewPager2 pager;

  public final ViewPager2 secondaryPager;

  public PagerBinding(ViewPager2 pager, ViewPager2 secondaryPager) {
    this.pager = pager;
    this.secondaryPager = secondaryPager;
  }

  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    if (view != null) {
      ViewPager2 pager = (ViewPager2) view;
      // The root is cast to ViewPager2 and passed for both parameters, so pager and secondaryPager
      // refer to the same view.
      return new PagerBinding(pager, pager);
    }
    // Thrown with the message rootView only when the inflated view is null.
    throw new NullPointerException("rootView");
  }

  @Override
  public final View getRoot() {
    return pager;
  }
}
