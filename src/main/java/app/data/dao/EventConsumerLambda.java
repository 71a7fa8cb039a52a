/*
 * Adapts a StoryDaoImpl fetch to a one-argument function: kind 0 passes the ArrayMap argument to
 * fetchStoriesByUuid and any other kind to fetchStoriesByDay. Both return Unit.INSTANCE, and a
 * non-ArrayMap argument fails the cast.
 */
package app.data.dao;

import app.functions.Function1;
import app.lang.Unit;
import arraymap.ArrayMap;

public final class EventConsumerLambda implements Function1 {
    public final int kind;
    public final StoryDaoImpl repository;

    public EventConsumerLambda(StoryDaoImpl storyDaoImpl, int i) {
        this.kind = i;
        this.repository = storyDaoImpl;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.repository.fetchStoriesByUuid((ArrayMap) value);
                return Unit.INSTANCE;
            default:
                this.repository.fetchStoriesByDay((ArrayMap) value);
                return Unit.INSTANCE;
        }
    }
}
