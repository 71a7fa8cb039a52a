package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for PagingLoader.loadCursorPage.
public final class LoadCursorPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PagingLoader this$0;

    public LoadCursorPageContinuation(PagingLoader pagingLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pagingLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // loadCursorPage is called on the owner. The sign bit makes it
        // resume from the saved label.
        return this.this$0.loadCursorPage(null, this);
    }
}
