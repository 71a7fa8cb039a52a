/*
 * Holds the saved state, index and progress of one suspended loadPageAt call, and resumes it by
 * passing itself back into the host paging source.
 */
package app.feed.stories;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state of {@link StoriesPagingSource#loadPageAt}.
 */
public final class SingleValueContinuation extends ContinuationImpl {

    public Object state;
    public int index;
    public Object result;
    public int label;
    public final StoriesPagingSource host;

    public SingleValueContinuation(StoriesPagingSource host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;

      // Re-enters host.loadPageAt with 0 as its first argument and this object as its
      // continuation; the index field travels only inside this object.
      return host.loadPageAt(0, this);
    }
  }
