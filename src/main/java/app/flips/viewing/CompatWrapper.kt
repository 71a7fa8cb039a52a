package app.flips.viewing

/**
 * Hands a row to the gesture detector that it owns ([kind] 18: [target] is a flip's row).
 */
class CompatWrapper(@JvmField val kind: Int, @JvmField val target: Any?)
