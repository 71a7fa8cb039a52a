/*
 * Carries the suspended state of ProfileStoriesRemoteMediator.execute in label, pendingOwner and
 * result between suspensions. invokeSuspend stores the resumed value and then calls execute again
 * with this same object.
 */
package app.fragments;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final ProfileStoriesRemoteMediator owner;

    public int label;
    public ProfileStoriesRemoteMediator pendingOwner;
    public Object result;

    public SuspendContinuation(ProfileStoriesRemoteMediator owner, ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;

        return owner.execute(this);
    }
}
