/*
 * Fixed callback instances that ignore their argument: invoke matches caseIndex, and every branch
 * is empty. Because each takes Any?, one instance fits both PermissionManager's (Boolean) -> Unit
 * slot and its map-typed slot, where these serve as the defaults before and between requests.
 */
package app.common.binding

class PermissionCallback private constructor(
    private val caseIndex: Int
) : (Any?) -> Unit {
    companion object {
        val ON_BOOLEAN_FIRST = PermissionCallback(0)
        val ON_BOOLEAN_SECOND = PermissionCallback(1)
        val ON_BOOLEAN_THIRD = PermissionCallback(2)
        val ON_MAP_FIRST = PermissionCallback(3)
        val ON_MAP_SECOND = PermissionCallback(4)
        val ON_DRAWABLE_FIRST = PermissionCallback(5)
        val ON_DRAWABLE_SECOND = PermissionCallback(6)
        val ON_DRAWABLE_THIRD = PermissionCallback(7)
        val ON_DRAWABLE_FOURTH = PermissionCallback(8)
        val ON_DRAWABLE_FIFTH = PermissionCallback(9)
    }
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> { }
            1 -> { }
            2 -> { }
            3 -> { }
            4 -> { }
            5 -> { }
            6 -> { }
            7 -> { }
            8 -> { }
            9 -> { }
        }
    }
}
