/*
 * Creates a new OverlayViews object on each invocation.
 */
package app.general.ui

class NewInstanceFactory : Function0<Any?> {

	override fun invoke(): Any? = OverlayViews()
}
