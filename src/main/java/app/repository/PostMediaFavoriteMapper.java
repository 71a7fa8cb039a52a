/*
 * Turns one FavoritePostWithMedia into a domain model through a suspend lambda that takes the item
 * plus a continuation. invoke builds a fresh instance through create, which parks the item in L$0,
 * and then runs invokeSuspend with Unit. invokeSuspend picks the mapper from the publication type
 * stored on the item's favorites entity.
 */
package app.repository;

import app.direct.mapping.PostMappersKt;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;
import com.torribex.live.domain.models.PublicationType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Maps a favorite post with media to a post or flips model, depending on its publication type.
public final class PostMediaFavoriteMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public PostMediaFavoriteMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each call keeps each item in its own L$0.
        PostMediaFavoriteMapper postMediaFavoriteMapper = new PostMediaFavoriteMapper(2, continuation);
        postMediaFavoriteMapper.L$0 = obj;
        return postMediaFavoriteMapper;
    }

    @Override
    public final Object invoke(Object favoritePostWithMedia, Object continuation) {
        return ((PostMediaFavoriteMapper) create((FavoritePostWithMedia) favoritePostWithMedia, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj is a failed Result. invoke passes Unit, which is not a failure.
        ResultKt.throwOnFailure(obj);
        FavoritePostWithMedia favoritePostWithMedia = (FavoritePostWithMedia) this.L$0;
        PublicationType.Companion companion = PublicationType.Companion;
        // For example, a backend type that resolves to FLIPS goes to favoritePostWithMediaToFlips.
        // A null from fromBackentType makes this switch throw NullPointerException.
        switch (companion.fromBackentType(favoritePostWithMedia.getFavoritesPostEntity().getType())) {
            case POST:
                return PostMappersKt.favoritePostWithMediaToPost(favoritePostWithMedia);
            case FLIPS:
                return PostMappersKt.favoritePostWithMediaToFlips(favoritePostWithMedia);
            default:
                // Reached for any PublicationType constant other than POST and FLIPS.
                throw new NoWhenBranchMatchedException();
        }
    }
}
