/*
 * Stores where PostRepositoryImpl.getPostLink stopped. On resume, invokeSuspend saves the incoming
 * value in result and calls getPostLink again with a null argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PostRepositoryImpl.getPostLink.
public final class GetPostLinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PostRepositoryImpl this$0;

    public GetPostLinkContinuation(PostRepositoryImpl postRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = postRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPostLink(null, this);
    }
}
