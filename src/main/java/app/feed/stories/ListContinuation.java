/*
 * Holds the saved locals and progress of one suspended loadInitial call, and resumes that call by
 * passing itself back into the host paging source.
 */
package app.feed.stories;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of {@link StoriesPagingSource#loadInitial}.
 */
public final class ListContinuation extends ContinuationImpl {

    public List list;
    public Object state;
    public Object result;
    public int label;

    public final StoriesPagingSource host;

    public ListContinuation(StoriesPagingSource host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set and the low 31 bits of label are kept, so a label of 1 becomes
        // 0x80000001 before this same object goes back into host.loadInitial.
        label |= 0x80000000;

        return host.loadInitial(this);
    }
}
