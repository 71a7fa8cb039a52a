/*
 * Binds a StoryDaoImpl and a list to one ViewUtils call so it can run given only a Continuation:
 * kind 0 runs markStoriesViewed, kind 1 runs saveEvvoDorList, and any other kind runs
 * save24hStories. The value passed to invoke is cast to Continuation, and the call's result is
 * returned as is.
 */
package app.data.dao;

import app.coroutines.Continuation;
import app.functions.Function1;
import app.story.helpers.ViewUtils;

import java.util.List;

public final class RepositoryLambdaDispatch implements Function1 {
    public final int kind;
    public final StoryDaoImpl repository;
    public final List argument;

    public RepositoryLambdaDispatch(StoryDaoImpl storyDaoImpl, List list, int i) {
        this.kind = i;
        this.repository = storyDaoImpl;
        this.argument = list;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ViewUtils.markStoriesViewed(this.repository, this.argument, (Continuation) value);
            case 1:
                return ViewUtils.saveEvvoDorList(this.repository, this.argument, (Continuation) value);
            default:
                return ViewUtils.save24hStories(this.repository, this.argument, (Continuation) value);
        }
    }
}
