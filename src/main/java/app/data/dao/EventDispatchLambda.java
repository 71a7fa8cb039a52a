/*
 * Wraps a target in a one-argument function. Kind 0 casts it to FavoritePostsDao and passes the
 * ArrayMap to loadFavoritePostMedia, and any other kind casts it to PublicationDaoImpl for
 * loadMediaForPosts, so the target's type must match the kind.
 */
package app.data.dao;

import app.functions.Function1;
import app.lang.Unit;
import arraymap.ArrayMap;

public final class EventDispatchLambda implements Function1 {
    public final int kind;
    public final Object target;

    public EventDispatchLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ((FavoritePostsDao) this.target).loadFavoritePostMedia((ArrayMap) value);
                return Unit.INSTANCE;
            default:
                ((PublicationDaoImpl) this.target).loadMediaForPosts((ArrayMap) value);
                return Unit.INSTANCE;
        }
    }
}
