/*
 * Inflates a layout whose root is itself a ViewPager2 and stores that single view in both fields,
 * so rootView and pager are the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;
import com.torribex.live.R;


public final class PagerBinding3 implements ViewBinding {

    public final ViewPager2 rootView;

    public final ViewPager2 pager;

    public PagerBinding3(ViewPager2 rootView, ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PagerBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pager_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // If the inflated root is not a ViewPager2, this cast throws ClassCastException.
        ViewPager2 pager = (ViewPager2) root;

        // The same pager is passed twice because there is no child to look up.
        return new PagerBinding3(pager, pager);
    }
}
