/*
 * Wraps one FeedFragment reference in a holder whose final field is set once by the constructor.
 */
package app.feed.stories;

import com.torribex.live.presentation.fragments.feed.FeedFragment;

public final class FeedFragmentHolder {

    public final FeedFragment feedFragment;

    public FeedFragmentHolder(FeedFragment fragment){
        this.feedFragment = fragment;
    }
}
