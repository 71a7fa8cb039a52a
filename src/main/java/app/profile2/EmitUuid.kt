/*
 * Suspending (String) -> Unit handler that forwards each string it receives to
 * viewModel.infoEvents through emit. invoke builds a new instance with create, which stores the
 * argument in uuid, and then runs invokeSuspend with Unit. The state-0 branch casts uuid to String
 * and emits it. label is set to 1 before the emit, so a resume after suspension only returns Unit.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class EmitUuid(
	val viewModel: ProfileOtherViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<String, Continuation<Unit>, Any?> {
	var label = 0
	var uuid: Any? = null
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		val emit = EmitUuid(viewModel, completion as Continuation<Unit>)
		// The argument is stored on the instance because invokeSuspend itself is handed only Unit.
		emit.uuid = o
		return emit as Continuation<Unit>
	}

	override operator fun invoke(o: String, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as EmitUuid).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		var `$result` = o
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(`$result`)
				`$result` = uuid as String
				val `$this$emitUuid` = viewModel
				val parameter = `$result` as String
				label = 1
				if (`$this$emitUuid`.infoEvents.emit(
						parameter,
						this as Continuation<*>
					) === `$coroutine_suspended`
				) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(`$result`)
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}
}
