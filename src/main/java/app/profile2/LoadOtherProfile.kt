/*
 * Launch body that subscribes to notifications for the profile currently held in profileInfoState.
 * It reads that state once, and a null value ends the coroutine at once with no subscription.
 * Otherwise it passes notificationRepository.observeNotifications for the profile uuid through
 * FilteredFlow with argument 3. That flow and an EmitUuid instance go into FlowCollectAction, the
 * result is wrapped by catchError and passed to Mc.i0_2.p.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import app.flow.FlowCollectAction
import app.profileoptions.FilteredFlow
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class LoadOtherProfile(
	val viewModel: ProfileOtherViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return LoadOtherProfile(
			viewModel, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as LoadOtherProfile).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val `$this$launch` = viewModel
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				val value = `$this$launch`.profileInfoState.value
				// A snapshot taken at launch: a profile that is set after this point is not seen
				// by this run.
				val profile =
					value as OtherProfileInfo? ?: return Unit
				val key = profile.profileInfo.uuid
				val notifications = `$this$launch`.notificationRepository.observeNotifications(key)
				val flow = FilteredFlow(notifications, 3)
				// The completion is null here because EmitUuid.invoke calls create, which supplies
				// the real continuation for each call.
				val suspendLambda = EmitUuid(`$this$launch`, null)
				val flowWithErrorHandling = `$this$launch`.catchError(
					FlowCollectAction(flow, suspendLambda, 1)
				)
				label = 1
				if (Mc.i0_2.p(flowWithErrorHandling, this as Continuation<*>) === `$coroutine_suspended`) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}
}
