/*
 * Page-change callback for the fragment's ViewPager2. When a drag starts, it calls
 * setOtherItemsAlpha(false) on the current page's holder and on the next page's holder. When the
 * pager settles to idle, it calls setOtherItemsAlpha(true) on the current holder only. A page
 * selection posts a DispatchRunnable unless the position equals currentPosition.
 */
package app.flips.actions;

import app.common.adapter.VideoPostViewHolder;
import app.common.binding.CurrentHolderKt;
import app.concurrency.ViewUtils;
import app.flips.pager.DispatchRunnable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment;

public final class FlipsPageCallback extends ViewPager2.OnPageChangeCallback {
    public final BaseFlipsViewingFragment fragment;
    public int currentPosition;
    public VideoPostViewHolder player;

    public FlipsPageCallback(BaseFlipsViewingFragment baseFlipsViewingFragment) {
        this.fragment = baseFlipsViewingFragment;
        // -1 matches no adapter position, so the first onPageSelected always posts.
        this.currentPosition = -1;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // ViewPager2 uses 0 for idle, 1 for dragging and 2 for settling. Settling falls through
        // both branches and changes nothing.
        if (state != 0) {
            if (state == 1) {
                VideoPostViewHolder videoPostViewHolder = CurrentHolderKt.getCurrentHolder(this.fragment.getPager());
                if (videoPostViewHolder != null) {
                    videoPostViewHolder.setOtherItemsAlpha(false);
                }

                ViewPager2 viewPager2 = this.fragment.getPager();
                int nextIndex = viewPager2.getCurrentItem() + 1;
                // The pager's first child is cast to RecyclerView so that the neighbouring page's
                // holder can be looked up by adapter position.
                RecyclerView recyclerView = (RecyclerView) ViewUtils.getFirstChild(viewPager2);
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(nextIndex);
                // A missing holder, for example past the last page or not yet laid out, and
                // holders of other types are both treated as absent.
                if (!(viewHolder instanceof VideoPostViewHolder)) {
                    viewHolder = null;
                }

                VideoPostViewHolder videoPostViewHolder2 = (VideoPostViewHolder)viewHolder;
                if (videoPostViewHolder2 != null) {
                    videoPostViewHolder2.setOtherItemsAlpha(false);
                }
            }
        } else {
            VideoPostViewHolder videoPostViewHolder = CurrentHolderKt.getCurrentHolder(this.fragment.getPager());
            if (videoPostViewHolder != null) {
                videoPostViewHolder.setOtherItemsAlpha(true);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.currentPosition == position) {
            return;
        }
        BaseFlipsViewingFragment baseFlipsViewingFragment = this.fragment;
        // The work is deferred through post, so it runs after the current pager callback returns.
        baseFlipsViewingFragment.getPager().post(new DispatchRunnable(this, baseFlipsViewingFragment, position));
    }
}
