package app.general.ui

// Suspending adapter that forwards each received value to a plain function
class SuspendFunctionWrapper(private val function: Function1<Any?, Unit>) {

	suspend operator fun invoke(value: Any?) {
		// Calls the function directly, so this never actually suspends.
		function.invoke(value)
	}
}
