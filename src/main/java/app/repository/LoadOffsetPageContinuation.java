package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PagingLoader.loadOffsetPage.
public final class LoadOffsetPageContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public final PagingLoader this$0;

    public LoadOffsetPageContinuation(PagingLoader pagingLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pagingLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // loadOffsetPage is called on the owner. The sign bit makes it
        // resume from the saved label and index.
        return this.this$0.loadOffsetPage(null, this);
    }
}
