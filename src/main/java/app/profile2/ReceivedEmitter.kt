/*
 * Suspending handler that republishes a DataState.Received value on viewModel.profileResultState.
 * invoke casts its argument to DataState.Received, so a value of any other type throws
 * ClassCastException before create runs. create stores the value in received on a new instance,
 * and invokeSuspend emits it. label is set to 1 before the emit, so a resume after suspension only
 * returns Unit.
 */
package app.profile2

import com.torribex.live.presentation.viewmodels.common.DataState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class ReceivedEmitter(
	val viewModel: ProfileOtherBaseViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<Any, Continuation<Unit>, Any?> {
	var label = 0
	var received: Any? = null
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		val emitter = ReceivedEmitter(viewModel, completion as Continuation<Unit>)
		emitter.received = o
		return emitter as Continuation<Unit>
	}

	override operator fun invoke(o: Any, o1: Continuation<Unit>): Any? {
		return (create(o as DataState.Received, o1) as ReceivedEmitter).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		var `$result` = o
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(`$result`)
				// The cast is repeated because received is declared as Any?.
				`$result` = received as DataState.Received
				val `$this$emitReceived` = viewModel
				val receivedParam = `$result` as DataState.Received
				label = 1
				if (`$this$emitReceived`.profileResultState.emit(receivedParam, this as Continuation<*>) === `$coroutine_suspended`) {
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
