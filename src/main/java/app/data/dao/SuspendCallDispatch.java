/*
 * Binds a target and an argument to one of seven continuation-taking helper calls so it can run
 * given only a Continuation. Kinds 0 to 5 reach c_2.w, d_2.B, processMessages,
 * processMessageMedia, saveMediaEntry and saveMediaList in turn, and any other kind reaches
 * saveFeedStories. Target and argument are cast to the types the chosen kind expects, so a
 * mismatched pair fails with ClassCastException when invoked.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.direct.MessageDaoHelpers;
import app.functions.Function1;
import app.story.helpers.PostDaoHelpers;
import app.story.helpers.ViewUtils;

import com.torribex.live.data.database.entities.direct.MessageWithMedia;
import com.torribex.live.data.database.entities.posts.PostWithMedia;

import java.util.ArrayList;
import java.util.List;

public final class SuspendCallDispatch implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Arguments come as target, kind, argument, unlike RepositoryLambdaDispatch, whose constructor
     * takes the kind last.
     */
    public SuspendCallDispatch(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object value) {
        // invoke's value must be a Continuation, and the helper's return value is passed back
        // unchanged.
        switch (this.kind) {
            case 0:
                return com.bumptech.glide.c_2.w((SessionRepository) this.target, (List) this.argument, (Continuation) value);
            case 1:
                return com.bumptech.glide.d_2.B((FlipsDatabaseOwner) this.target, (ArrayList) this.argument, (Continuation) value);
            case 2:
                return MessageDaoHelpers.processMessages((MessageDaoImpl) this.target, (List) this.argument, (Continuation) value);
            case 3:
                return MessageDaoHelpers.processMessageMedia((MessageDaoImpl) this.target, (MessageWithMedia) this.argument, (Continuation) value);
            case 4:
                return PostDaoHelpers.saveMediaEntry((PublicationDaoImpl) this.target, (PostWithMedia) this.argument, (Continuation) value);
            case 5:
                return PostDaoHelpers.saveMediaList((PublicationDaoImpl) this.target, (List) this.argument, (Continuation) value);
            default:
                return ViewUtils.saveFeedStories((StoryDaoImpl) this.target, (ArrayList) this.argument, (Continuation) value);
        }
    }
}
