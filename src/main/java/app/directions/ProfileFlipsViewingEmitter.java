/*
 * A two-argument suspend lambda bound to one ProfileFlipsViewingViewModel. Invoking it with a
 * number builds a new copy of the lambda for that call and runs its body straight away. The body
 * pushes FlipsViewingEvent into the view model's event flow.
 */
package app.directions;

import com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingViewModel;

import app.flips.actions.FlipsViewingEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProfileFlipsViewingEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ProfileFlipsViewingViewModel viewModel;

   public ProfileFlipsViewingEmitter(ProfileFlipsViewingViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ProfileFlipsViewingEmitter(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // The first argument must be a Number; any other type fails here with ClassCastException
      // before an event is sent.
      int position = ((Number)value).intValue();
      ProfileFlipsViewingEmitter emitter = (ProfileFlipsViewingEmitter)this.create(Integer.valueOf(position), (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body is run directly and its return value is discarded, so invoke returns Unit in
      // every case.
      emitter.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, so no event is emitted for it.
      kotlin.ResultKt.throwOnFailure(result);
      ProfileFlipsViewingViewModel model = this.viewModel;
      // The event goes through the model's emitScoped with the model's own event flow, and this
      // body returns Unit without suspending.
      model.emitScoped(model.getEventFlow(), FlipsViewingEvent.INSTANCE);
      return Unit.INSTANCE;
   }
}
