/*
 * Delays owner.attach(holder) until the container has a parent, using a layout callback that
 * removes itself the first time that holds.
 */
package pager;

import app.dialog.navigation.DialogNavigator;

import android.view.View;
import android.widget.FrameLayout;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
   public final DialogNavigator owner;
   public final FrameLayout container;
   public final PageViewHolder holder;

   public OneShotLayoutListener(DialogNavigator owner, FrameLayout container, PageViewHolder holder) {
      this.owner = owner;
      this.container = container;
      this.holder = holder;
   }

   @Override
   public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      FrameLayout container = this.container;
      // Layouts while the container has no parent are ignored and the listener stays registered.
      // Removing it before attaching keeps later layouts from attaching again.
      if (container.getParent() != null) {
         container.removeOnLayoutChangeListener(this);
         this.owner.attach(this.holder);
      }
   }
}
