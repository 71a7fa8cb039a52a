package app.live.ui

import android.view.View
import app.animation2.ItemHolder
import com.torribex.live.domain.models.ProfileItem

/**
 * The private constructor means only the three companion instances exist. Each checks its argument
 * type by casting, which throws on any other type.
 */
class ViewActionFunction__ private constructor(
    val num: Int
) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        return when (num) {
            0 -> {
                p1 as View
                Unit
            }
            1 -> {
                p1 as ItemHolder
                // Branch 1 returns null; the others return Unit.
                null
            }
            else -> {
                p1 as ProfileItem
                Unit
            }
        }
    }

    companion object {

        val viewClickAction = ViewActionFunction__(0)
        val resultClickAction = ViewActionFunction__(1)
        val profileClickAction = ViewActionFunction__(2)
    }
}
