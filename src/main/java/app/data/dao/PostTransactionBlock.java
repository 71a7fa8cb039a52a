package app.data.dao;

import com.torribex.live.data.database.entities.posts.PostWithMedia;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The body of PostDao's save transactions. Kind 4 saves one PostWithMedia, kind 5 a list of them:
 * each post is upserted into publications, then its media into post_media.
 */
public final class PostTransactionBlock implements Function1<Continuation<? super Unit>, Object> {
    public final PostDao dao;
    public final int kind;
    public final Object argument;

    public PostTransactionBlock(PostDao dao, int kind, Object argument) {
        this.dao = dao;
        this.kind = kind;
        this.argument = argument;
    }

    private void save(PostWithMedia post) {
        dao.upsertAdapterKind15.upsert(post.getPostEntity());
        dao.upsertAdapterKind14.upsert(post.getMedia());
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        if (kind == 4) {
            save((PostWithMedia) argument);
        } else {
            for (PostWithMedia post : (List<PostWithMedia>) argument) {
                save(post);
            }
        }
        return Unit.INSTANCE;
    }
}
