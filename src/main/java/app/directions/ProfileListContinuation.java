/*
 * Keeps the state of a suspended ProfileRepository.getProfileList call, with slots for a value and
 * an ArrayList. On resume it re-enters getProfileList, passing itself.
 */
package app.directions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class ProfileListContinuation extends ContinuationImpl {
   public Object value;
   public ArrayList state;
   public Object result;
   public int label;
   public final ProfileRepository owner;

   public ProfileListContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
      super(continuation);
      this.owner = profileRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label is the coroutine runtime marker that tells getProfileList it is
      // being resumed with this saved frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getProfileList(this);
   }
}
