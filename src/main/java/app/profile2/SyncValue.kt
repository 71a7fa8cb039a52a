/*
 * Launch body that asks postRepository.store.check about the current profile uuid and publishes
 * the Boolean answer on reportEvents. It reads profileUuidState once and passes the value as is,
 * even when it is null. check's result arrives either as the direct return value or, after a
 * suspension, as the resume argument. Both paths leave it in $result, which is why $result is a
 * var shared across the when. label 2 marks the final emit, so a resume there returns Unit.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class SyncValue(
	val viewModel: ProfileOtherViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return SyncValue(
			viewModel, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as SyncValue).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		var `$result` = o
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val `$this$launch` = viewModel
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(`$result`)
				val value = `$this$launch`.profileUuidState.value
				val profileUuid = value as String?
				label = 1
				`$result` =
					`$this$launch`.postRepository.store.check(profileUuid, this as Continuation<*>)
				if (`$result` === `$coroutine_suspended`) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(`$result`)
			}
			2 -> {
				kd.l_2.throwOnFailure(`$result`)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		// A result that is not a Boolean throws ClassCastException here.
		val isMine = `$result` as Boolean
		val reportEvents = `$this$launch`.reportEvents
		val booleanParam = isMine
		label = 2
		if (reportEvents.emit(booleanParam, this as Continuation<*>) === `$coroutine_suspended`) {
			return `$coroutine_suspended`
		}
		return Unit
	}
}
