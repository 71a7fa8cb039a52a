package app.repository;

import java.util.ArrayList;

/**
 * Resume state for MediaSource.loadMedia. L$0 keeps an ArrayList across a suspension.
 */
public final class LoadItemsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList L$0;
    public Object result;
    public int label;
    public final MediaSource this$0;

    public LoadItemsContinuation(MediaSource $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMedia(null, 0, 0, this);
    }
}
