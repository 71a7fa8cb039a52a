/*
 * Queues move and change records for RecyclerView view holders, offsetting views by translation
 * and starting an incoming view at alpha 0. a sends a single holder to animateMoveImpl and records
 * an l_2 for an old/new pair. Both paths go through resetInterpolator, whose call to d first ends
 * whatever that holder still has queued or running. State sits in pending lists, lists of batches
 * and callback lists, and f reports whether any of them holds something. e ends all of it and d
 * ends one holder: both restore translation 0 and alpha 1, pass holders to c, and post the
 * PostAfterAnimationsListener runnables in b, e at its end and d once f is false.
 */
package app.animation2

import R1.b0_2
import R1.l_2
import R1.m_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import recycler.PostAfterAnimationsListener

class TranslationItemAnimator : b0_2() {

    /**
     * Records queued but not started: a and animateMoveImpl fill pendingChanges and pendingMoves,
     * and e or d drain them while restoring each view's end state.
     */
    val pendingRemovals  = ArrayList<ViewHolder>()
    val pendingAdditions = ArrayList<ViewHolder>()
    val pendingMoves     = ArrayList<m_2>()
    val pendingChanges   = ArrayList<l_2>()

    /**
     * One inner list per batch; d and e drop an inner list from its outer list once it empties, so
     * f can turn false.
     */
    val additionsLists = ArrayList<ArrayList<ViewHolder>>()
    val movesLists     = ArrayList<ArrayList<m_2>>()
    val changesLists   = ArrayList<ArrayList<l_2>>()

    /**
     * Holders whose animate() animations e cancels through cancelAll without emptying these lists;
     * d only removes the given holder from each.
     */
    val removeLists    = ArrayList<ViewHolder>()
    val removeCallbacks = ArrayList<ViewHolder>()
    val addCallbacks   = ArrayList<ViewHolder>()
    val changeCallbacks = ArrayList<ViewHolder>()

    var hasPending = false

    companion object {
        /**
         * Shared by every instance; resetInterpolator fills it on first use and then hands the
         * same interpolator to each holder.
         */
        var sInterpolator: TimeInterpolator? = null

        /**
         * Cancels each listed holder's animate() animation from last to first; the list itself is
         * left unchanged.
         */
        fun cancelAll(list: ArrayList<ViewHolder>) {
            for (i in list.indices.reversed()) {
                list[i].a.animate().cancel()
            }
        }
    }

    /**
     * preInfo's (a, b) goes to animateMoveImpl as fromX/fromY and the chosen pair as toX/toY.
     * Returns animateMoveImpl's result when both holders are the same object; otherwise it queues
     * a change and returns true.
     */
    override fun a(
        oldHolder: ViewHolder,
        newHolder: ViewHolder,
        preInfo: E0.i,
        postInfo: E0.i
    ): Boolean {
        val fromX: Int
        val fromY: Int
        val toX = preInfo.a
        val toY = preInfo.b
        // When newHolder.F() is true, both pairs equal preInfo's point, so a same-holder move
        // depends only on the current translation: translationX 12 gives deltaX -12 and leaves
        // translationX at 12.
        if (newHolder.F()) {
            fromX = preInfo.a
            fromY = preInfo.b
        } else {
            fromX = postInfo.a
            fromY = postInfo.b
        }
        return if (oldHolder === newHolder) {
            animateMoveImpl(oldHolder, toX, toY, fromX, fromY)
        } else {
            val oldView = oldHolder.a
            val tx = oldView.translationX
            val ty = oldView.translationY
            val alpha = oldView.alpha

            // Resetting ends the running animation; restore the state it had reached.
            resetInterpolator(oldHolder)
            oldView.translationX = tx
            oldView.translationY = ty
            oldView.alpha = alpha

            // The new holder is reset too, so any earlier record for it is ended before it
            // receives this one.
            resetInterpolator(newHolder)
            val newView = newHolder.a
            // Places the new view at toX - fromX + tx, truncated toward zero: with fromX 200, toX
            // 100 and tx 5.7, 200 - 100 - 5.7 = 94.3 becomes 94 and translationX is -94.
            newView.translationX = (-(fromX - toX - tx).toInt()).toFloat()
            newView.translationY = (-(fromY - toY - ty).toInt()).toFloat()
            newView.alpha = 0f

            // Old holder goes in a, new in b, preInfo's point in c/d and the other pair in e/f;
            // clearOldHolder later nulls a or b as each side ends.
            val info = l_2()
            info.a = oldHolder
            info.b = newHolder
            info.c = toX
            info.d = toY
            info.e = fromX
            info.f = fromY
            pendingChanges.add(info)
            true
        }
    }

    /**
     * e and dispatchFinishedWhenDone rely on this to decide whether anything remains to end.
     */
    override fun f(): Boolean =
        pendingAdditions.isNotEmpty() ||
        pendingChanges.isNotEmpty()   ||
        pendingMoves.isNotEmpty()     ||
        pendingRemovals.isNotEmpty()  ||
        removeCallbacks.isNotEmpty()  ||
        addCallbacks.isNotEmpty()     ||
        removeLists.isNotEmpty()      ||
        changeCallbacks.isNotEmpty()  ||
        movesLists.isNotEmpty()       ||
        additionsLists.isNotEmpty()   ||
        changesLists.isNotEmpty()

    /**
     * Ends everything at once: pending records first, then running batches, then the callback
     * lists' view animations. Views are returned to translation 0 and alpha 1, and each holder is
     * handed to c.
     */
    override fun e() {
        // Each loop runs from the last index down, so removeAt(i) does not shift entries still to
        // be visited.
        for (i in pendingMoves.indices.reversed()) {
            val info = pendingMoves[i]
            val view = info.a.a
            view.translationY = 0f
            view.translationX = 0f
            c(info.a)
            pendingMoves.removeAt(i)
        }

        for (i in pendingRemovals.indices.reversed()) {
            val holder = pendingRemovals[i]
            c(holder)
            pendingRemovals.removeAt(i)
        }

        for (i in pendingAdditions.indices.reversed()) {
            val holder = pendingAdditions[i]
            holder.a.alpha = 1f
            c(holder)
            pendingAdditions.removeAt(i)
        }

        // clearOldHolder nulls the side it clears, so calling it for a and then b ends both
        // holders; the records are all dropped together afterwards.
        for (i in pendingChanges.indices.reversed()) {
            val info = pendingChanges[i]
            info.a?.let { clearOldHolder(info, it) }
            info.b?.let { clearOldHolder(info, it) }
        }
        pendingChanges.clear()

        // If only the pending queues held anything, there is nothing more to end and the method
        // returns here.
        if (!f()) return

        for (i in movesLists.indices.reversed()) {
            val moves = movesLists[i]
            for (j in moves.indices.reversed()) {
                val info = moves[j]
                val view = info.a.a
                view.translationY = 0f
                view.translationX = 0f
                c(info.a)
                moves.removeAt(j)
                if (moves.isEmpty()) movesLists.remove(moves)
            }
        }

        for (i in additionsLists.indices.reversed()) {
            val additions = additionsLists[i]
            for (j in additions.indices.reversed()) {
                val holder = additions[j]
                holder.a.alpha = 1f
                c(holder)
                additions.removeAt(j)
                if (additions.isEmpty()) additionsLists.remove(additions)
            }
        }

        for (i in changesLists.indices.reversed()) {
            val changes = changesLists[i]
            for (j in changes.indices.reversed()) {
                val info = changes[j]
                info.a?.let { clearOldHolder(info, it) }
                info.b?.let { clearOldHolder(info, it) }
                if (changes.isEmpty()) changesLists.remove(changes)
            }
        }

        cancelAll(addCallbacks)
        cancelAll(removeCallbacks)
        cancelAll(removeLists)
        cancelAll(changeCallbacks)

        // Each entry of b is cast to PostAfterAnimationsListener (a ClassCastException for any
        // other type) and its runnable is posted to its recyclerView rather than run inline;
        // clearing b means each runs once.
        b.forEach {
            val listener = it as PostAfterAnimationsListener
            listener.recyclerView.post(listener.runnable)
        }
        b.clear()
    }

    /**
     * Ends every tracked animation of one holder: cancels its view animation, removes it from
     * pending and batched moves, changes and additions, and restores translation or alpha to the
     * end state. It calls c for each record found, then drops the holder from the callback lists.
     */
    override fun d(item: ViewHolder) {
        val view = item.a
        view.animate().cancel()

        for (i in pendingMoves.indices.reversed()) {
            if (pendingMoves[i].a === item) {
                view.translationY = 0f
                view.translationX = 0f
                c(item)
                pendingMoves.removeAt(i)
            }
        }

        endChangeAnimations(pendingChanges, item)

        // ArrayList.remove returns true only when the holder was present, so c runs only for
        // removals and additions that were actually queued.
        if (pendingRemovals.remove(item)) {
            view.alpha = 1f
            c(item)
        }
        if (pendingAdditions.remove(item)) {
            view.alpha = 1f
            c(item)
        }

        for (i in changesLists.indices.reversed()) {
            val changes = changesLists[i]
            endChangeAnimations(changes, item)
            if (changes.isEmpty()) changesLists.removeAt(i)
        }

        for (i in movesLists.indices.reversed()) {
            val moves = movesLists[i]
            for (j in moves.indices.reversed()) {
                // Only the first matching move in each batch is ended; break also stops the inner
                // loop once the batch may have been removed at i.
                if (moves[j].a !== item) continue
                view.translationY = 0f
                view.translationX = 0f
                c(item)
                moves.removeAt(j)
                if (moves.isEmpty()) movesLists.removeAt(i)
                break
            }
        }

        for (i in additionsLists.indices.reversed()) {
            val additions = additionsLists[i]
            if (additions.remove(item)) {
                view.alpha = 1f
                c(item)
                if (additions.isEmpty()) additionsLists.removeAt(i)
            }
        }

        addCallbacks.remove(item)
        removeLists.remove(item)
        changeCallbacks.remove(item)
        removeCallbacks.remove(item)
        // Posts the finished listeners if this holder was the last tracked work.
        dispatchFinishedWhenDone()
    }

    // Runs the finished listeners once nothing is running any more.
    fun dispatchFinishedWhenDone() {
        if (!f()) {
            b.forEach {
                val listener = it as PostAfterAnimationsListener
                listener.recyclerView.post(listener.runnable)
            }
            b.clear()
        }
    }

    /**
     * Reverse iteration lets remove(info) drop a change without skipping the next one. A record
     * leaves the list only once both of its holders are cleared, for example after d has run for
     * the old and the new holder.
     */
    fun endChangeAnimations(changes: ArrayList<l_2>, item: ViewHolder) {
        for (i in changes.indices.reversed()) {
            val info = changes[i]
            if (clearOldHolder(info, item)) {
                if (info.a == null && info.b == null) {
                    changes.remove(info)
                }
            }
        }
    }

    // Detaches the holder from the change and restores its view; false if it was not part of it.
    fun clearOldHolder(info: l_2, item: ViewHolder): Boolean {
        // b is tested before a, so a holder stored in both slots is cleared from b only on this
        // call.
        return when {
            info.b === item -> { info.b = null; true }
            info.a === item -> { info.a = null; true }
            else -> return false
        }.also {
            item.a.alpha = 1f
            val view = item.a
            view.translationX = 0f
            view.translationY = 0f
            c(item)
        }
    }

    /**
     * The interpolator is set before d runs, so the view's animator keeps the shared one while d
     * ends whatever this holder still has pending or running.
     */
    fun resetInterpolator(holder: ViewHolder) {
        if (sInterpolator == null) {
            sInterpolator = ValueAnimator().interpolator
        }
        holder.a.animate().setInterpolator(sInterpolator)
        d(holder)
    }

    /**
     * Example: fromX 100 with translationX 10 gives startX 110; toX 150 gives deltaX 40, so
     * translationX becomes -40 and the record keeps 110 and 150. A zero delta on both axes calls c
     * at once and returns false with nothing queued.
     */
    fun animateMoveImpl(holder: ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.a
        // Translation is read before resetInterpolator, which can zero it through d, so a view
        // caught mid-move starts from where it is drawn.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + holder.a.translationY.toInt()
        resetInterpolator(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        if (deltaX == 0 && deltaY == 0) {
            c(holder)
            return false
        }
        // An axis with no delta keeps whatever translation the reset left.
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        val info = m_2()
        info.a = holder
        info.b = startX
        info.c = startY
        info.d = toX
        info.e = toY
        pendingMoves.add(info)
        return true
    }
}
