/*
 * Keeps the state of a suspended ProfileRepository.getProfileState call, including an index slot.
 * On resume it re-enters getProfileState, passing itself.
 */
package app.directions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStateContinuation extends ContinuationImpl {
   public Object state;
   public int index;
   public Object result;
   public int label;
   public final ProfileRepository owner;

   public ProfileStateContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
      super(continuation);
      this.owner = profileRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resume, so getProfileState continues from this saved frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getProfileState(0, this);
   }
}
