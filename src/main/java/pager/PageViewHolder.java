package pager;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

/**
 * Holder for one page; its view goes straight to ViewHolder.
 */
public final class PageViewHolder extends ViewHolder {
   public static final int ZERO = 0;

   public PageViewHolder(View view) {
      super(view);
   }
}
