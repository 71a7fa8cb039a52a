/*
 * Turns one PostWithMedia into a domain model through a suspend lambda. invoke calls create, which
 * builds a fresh instance holding the item in L$0, and then runs invokeSuspend with Unit.
 * invokeSuspend chooses between toPost and postWithMediaToFlips from the type on the item's post
 * entity.
 */
package app.repository;

import app.direct.mapping.PostMappersKt;
import com.torribex.live.data.database.entities.posts.PostWithMedia;
import com.torribex.live.domain.models.PublicationType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Maps a post with media to a post or flips model, depending on its publication type.
public final class PostMediaMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public PostMediaMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostMediaMapper postMediaMapper = new PostMediaMapper(2, continuation);
        postMediaMapper.L$0 = obj;
        return postMediaMapper;
    }

    @Override
    public final Object invoke(Object postWithMedia, Object continuation) {
        return ((PostMediaMapper) create((PostWithMedia) postWithMedia, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj is a failed Result. invoke passes Unit, so the check passes on that
        // path.
        ResultKt.throwOnFailure(obj);
        PostWithMedia postWithMedia = (PostWithMedia) this.L$0;
        PublicationType.Companion companion = PublicationType.Companion;
        // A null from fromBackentType makes this switch throw NullPointerException before any
        // branch runs.
        switch (companion.fromBackentType(postWithMedia.getPostEntity().getType())) {
            case POST:
                return PostMappersKt.toPost(postWithMedia);
            case FLIPS:
                return PostMappersKt.postWithMediaToFlips(postWithMedia);
            default:
                // Reached for any PublicationType constant other than POST and FLIPS.
                throw new NoWhenBranchMatchedException();
        }
    }
}
