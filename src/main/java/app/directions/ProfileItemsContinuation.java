/*
 * Keeps the state of a suspended ProfileRepository.getProfileItems call, with slots for a
 * repository and an item list. On resume it re-enters getProfileItems, passing itself.
 */
package app.directions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ProfileItemsContinuation extends ContinuationImpl {
   public ProfileRepository repository;
   public List items;
   public Object result;
   public int label;
   public final ProfileRepository owner;

   public ProfileItemsContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
      super(continuation);
      this.owner = profileRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label is the coroutine runtime marker that tells getProfileItems it is
      // being resumed with this saved frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getProfileItems(0, (List)null, this);
   }
}
