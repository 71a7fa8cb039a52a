/*
 * Turns a tapped Media into a story navigation request. It reads the view model's selected
 * session. If a session is set, it emits onto the view model's feed request flow a
 * FeedNavigationEvent that carries a StoryArg built from that session plus the media's owner uuid
 * and media uuid.
 */
package app.feed.stories;

import app.feed3.FeedNavigationEvent;
import app.user.UserSession;

import com.torribex.live.domain.models.Media;
import com.torribex.live.presentation.fragments.feed.FeedFragment;
import com.torribex.live.presentation.fragments.search.args.StoryArg;
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel;

public final class FeedStoryOpener {
    public final FeedFragment fragment;

    public FeedStoryOpener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    public void openStory(Media media) {
        FeedViewModel model = fragment.getViewModel();
        UserSession sessionOrNull = model.getSelectedPostStateFlow().getValue();
        // With no session selected the tap does nothing and no event is emitted.
        if (sessionOrNull != null) {
            kotlinx.coroutines.flow.MutableSharedFlow flow = model.getFeedRequests();
            String ownerUuid = media.getOwnerUuid();
            String mediaUuid = media.getUuid();
            StoryArg arg = StoryArg.Companion.from(sessionOrNull);
            model.emitScoped(flow, new FeedNavigationEvent(arg, ownerUuid, mediaUuid));
        }
    }
}
