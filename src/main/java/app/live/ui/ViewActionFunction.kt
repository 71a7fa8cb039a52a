/*
 * Three shared callbacks, reachable only through the companion instances because the constructor
 * is private. By num, each casts its argument to View, ViewHolder or ProfileItem and returns Unit,
 * or null for the holder. A wrong argument type throws ClassCastException.
 */
package app.live.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import com.torribex.live.domain.models.ProfileItem

class ViewActionFunction private constructor(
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
                null
            }
            else -> {
                p1 as ProfileItem
                Unit
            }
        }
    }

    companion object {

        val viewClickAction = ViewActionFunction(0)
        val resultClickAction = ViewActionFunction(1)
        val profileClickAction = ViewActionFunction(2)
    }
}
