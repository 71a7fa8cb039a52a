/*
 * Tracks which publication rows of a RecyclerView stay visible long enough to report view events,
 * and pauses, resumes or cancels their timers with the lifecycle. Scroll callbacks call
 * reportVisibleItems, which starts a 4000 ms timer, plus a 500 ms one when no visible-item
 * callback is given, for each row at least 60% on screen, and stops timers of rows that dropped
 * out. Timers fire PostViewTrackingAction, which logs through eventsHandler. pendingTimers and
 * trackedPublications are both keyed by the row's View and change together.
 */
package app.ui.flows

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.StopableTimer
import app.data.dao.SessionRepository
import app.publication2.PublicationItem

internal class ListVisibilityTracker(
    val eventsHandler: SessionRepository,
    val lifecycle: Lifecycle,
    private val itemProvider: (Int) -> Any?,
    private val onVisibleItemCallback: ((Int) -> Unit)?
) : RecyclerView.OnScrollListener(), LifecycleEventObserver {

    private val visibleRect = Rect()
    /**
     * Timers for each counted row view; after a report, an entry exists only for views that passed
     * that pass's visibility check.
     */
    val pendingTimers = HashMap<View, MutableList<StopableTimer>>()

    /**
     * The publication that each tracked view's timers report.
     */
    private val trackedPublications = HashMap<View, PublicationItem>()

    /**
     * Starts true so the first onScrolled call reports the initial layout; later onScrolled calls
     * are ignored and idle scroll states do the reporting.
     */
    private var initialScrollDone = true

    /**
     * Pause and resume post Stop and Restart events to every pending timer; destroy also stops
     * them, drops all tracking state and unregisters from lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_PAUSE -> {
                pendingTimers.forEachPendingItem(TimerActionLambda.PAUSE_TIMERS)
            }

            Lifecycle.Event.ON_RESUME -> {
                pendingTimers.forEachPendingItem(TimerActionLambda.RESUME_TIMERS)
            }

            Lifecycle.Event.ON_DESTROY -> {
                lifecycle.removeObserver(this)
                pendingTimers.forEachPendingItem(TimerActionLambda.CANCEL_TIMERS)
                // Clearing after cancelling leaves no entry pointing at a stopped timer, so any
                // later report creates new timers.
                pendingTimers.clear()
                trackedPublications.clear()
            }

            else -> Unit
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Reporting only when scrolling settles means rows flicked past mid-scroll never start
        // timers.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportVisibleItems(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!initialScrollDone) return

        initialScrollDone = false
        reportVisibleItems(recyclerView)
    }

    /**
     * Applies action to every timer of every tracked view.
     */
    private fun Map<View, MutableList<StopableTimer>>.forEachPendingItem(action: (StopableTimer) -> Unit) {
        forEach { (_, timers) ->
            timers.forEach { timer ->
                action(timer)
            }
        }
    }

    /**
     * Scans adapter positions from first to last visible, for example 3 to 5 checks 3, 4 and 5,
     * then stops timers of any tracked view not counted in this pass.
     */
    fun reportVisibleItems(view: RecyclerView) {
        // Throws ClassCastException if the list uses a layout manager that is not a
        // LinearLayoutManager.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
        val visibleItemsList = mutableListOf<View>()
        val callback = onVisibleItemCallback

        // The callback receives the last visible position, and its presence suppresses the 500 ms
        // POST_VIEW timer below.
        if (lastVisibleIndex >= 0 && callback != null)
            callback(lastVisibleIndex)

        // An empty list gives first and last both NO_POSITION, so the loop runs once with index -1
        // and does nothing.
        if (firstVisibleIndex <= lastVisibleIndex) {
            var index = firstVisibleIndex
            while (true) {
                if (index != RecyclerView.NO_POSITION) {
                    // Positions whose holder is null or not a FlipItem, or whose item is not a
                    // PublicationItem, are skipped and end up in the cleanup pass.
                    val holder = view.findViewHolderForAdapterPosition(index)

                    if (holder is FlipItem) {
                        val publication = itemProvider(index) as? PublicationItem
                        if (publication != null) {
                            val visibleView = holder.getView()
                            visibleView.getGlobalVisibleRect(visibleRect)
                            visibleView.height
                            visibleRect.height()
                            visibleRect.toString()

                            // A row counts only when at least 60% of its height is on screen: a
                            // 1000 px row showing 550 px is below 600, so it is skipped and its
                            // timers are stopped below.
                            if (visibleRect.height() < visibleView.height * 0.6) {
                                //this view isn't reasonably visible at all
                            } else {
                                visibleItemsList.add(visibleView)
                                // A view still tracked for the same publication keeps its timers,
                                // so staying visible never restarts the count.
                                val trackedTimers = pendingTimers[visibleView]
                                // A recycled view now bound to another publication has its old
                                // timers stopped and dropped so they never report the previous
                                // uuid.
                                if (trackedTimers != null && trackedPublications[visibleView]?.uuid != publication.uuid) {
                                    trackedTimers.forEach { it.stop() }
                                    pendingTimers.remove(visibleView)
                                }
                                if (pendingTimers[visibleView] == null) {
                                    val timers = mutableListOf<StopableTimer>()
                                    // Without a callback, a 500 ms timer with kind 0 reports
                                    // POST_VIEW.
                                    if (callback == null) {
                                        StopableTimer(
                                            timeoutMillis = 500L,
                                            onTimeout = PostViewTrackingAction(
                                                postItem = publication,
                                                visibilityTracker = this,
                                                kind = 0
                                            )
                                        )
                                            .apply { eventFlow.value = StopableTimer.Event.Restart }
                                            .also { timers.add(it) }
                                    }

                                    // Always added: a 4000 ms timer with kind 1 reports
                                    // POST_LONG_VIEWING; each new timer gets a Restart event right
                                    // after creation.
                                    StopableTimer(
                                        timeoutMillis = 4000L,
                                        onTimeout = PostViewTrackingAction(
                                            postItem = publication,
                                            visibilityTracker = this,
                                            kind = 1
                                        )
                                    )
                                        .apply { eventFlow.value = StopableTimer.Event.Restart }
                                        .also { timers.add(it) }

                                    // Both maps are written together so the uuid check above can
                                    // compare against this publication on the next pass.
                                    pendingTimers[visibleView] = timers
                                    trackedPublications[visibleView] = publication
                                }
                            }
                        }
                    }
                }

                // Comparing with lastVisibleIndex before incrementing ends the loop right after
                // the last visible position.
                if (index == lastVisibleIndex)
                    break
                else
                    ++index
            }
        }

        //Now handle the ones that are no longer visible
        val deadTimers = mutableMapOf<View, MutableList<StopableTimer>>()
        // Views to drop are gathered in a separate map first, because removing from pendingTimers
        // while iterating it would throw ConcurrentModificationException.
        pendingTimers.forEach { (viewItem, timers) ->
            if (!visibleItemsList.contains(viewItem))
                deadTimers[viewItem] = timers
        }

        // Dropped views leave both maps, so if they become visible again they get newly created
        // timers.
        deadTimers.forEach { (viewItem, timers) ->
            timers.forEach { it.stop() }
            pendingTimers.remove(viewItem)
            trackedPublications.remove(viewItem)
        }

        visibleItemsList.size
        pendingTimers.size
    }
}
