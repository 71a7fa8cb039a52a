/*
 * Holds key and on alongside result and label for ProfileRepository.subscribeToStories. On resume,
 * invokeSuspend saves the incoming value in result, flags label and calls subscribeToStories again
 * with three null arguments and this object.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ProfileRepository.subscribeToStories.
public final class SubscribeToStoriesContinuation extends ContinuationImpl {
    public String key;
    public ProfileRepository on;
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public SubscribeToStoriesContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit leaves the saved step in label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscribeToStories(null, null, null, this);
    }
}
