/*
 * Combines a following flag, a verified flag and another user's profile info into one Triple, as a
 * four-argument suspend function. invoke copies its arguments into a fresh instance and runs
 * invokeSuspend at once, so the result is returned without suspending.
 */
package app.profile.other;

import com.torribex.live.domain.models.OtherProfileInfo;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

public final class ProfileStateLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public boolean isFollowing;

    public Boolean isVerified;

    public OtherProfileInfo profileInfo;

    public ProfileStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(
        Object followingValue, Object verifiedValue, Object infoValue, Object completionValue) {
        // following is unboxed to a primitive, while verified stays a Boolean and may be null.
        boolean following = (Boolean) followingValue;
        Boolean verified = (Boolean) verifiedValue;
        OtherProfileInfo info = (OtherProfileInfo) infoValue;
        Continuation completion = (Continuation) completionValue;
        ProfileStateLambda lambda = new ProfileStateLambda(4, completion);
        lambda.isFollowing = following;
        lambda.isVerified = verified;
        lambda.profileInfo = info;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the triple is built.
        kotlin.ResultKt.throwOnFailure(result);
        boolean following = this.isFollowing;
        Boolean verified = this.isVerified;
        OtherProfileInfo info = this.profileInfo;
        // The third element is the nested profile from getProfileInfo, not the OtherProfileInfo
        // wrapper itself.
        Triple state = new Triple(following, verified, info.getProfileInfo());
        return state;
    }
}
