/*
 * Stores where DialogRepository.loadStoryMedia stopped. On resume, invokeSuspend saves the
 * incoming value in result and calls loadStoryMedia again with a null argument and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.loadStoryMedia.
public final class LoadStoryMediaContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public LoadStoryMediaContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStoryMedia(null, this);
    }
}
