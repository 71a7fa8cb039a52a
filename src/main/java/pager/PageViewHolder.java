package pager;

import app.animation2.ItemHolder;

import android.view.View;

/**
 * Holder for one page; its view goes straight to ItemHolder.
 */
public final class PageViewHolder extends ItemHolder {
   public static final int ZERO = 0;

   public PageViewHolder(View view) {
      super(view);
   }
}
