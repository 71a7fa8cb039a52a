/*
 * Runs one of three deferred actions chosen by type, with timeMillis serving as a timestamp or a
 * duration. The actions are forwarding a frame time to a MessageTypeSync output listener, starting
 * a circular reveal on a view, and setting a date error message on a picker.
 */
package app.dispatch

import android.view.View
import android.view.ViewAnimationUtils
import helpers.ViewUtils
import com.google.android.material.datepicker.p_2
import com.google.android.material.datepicker.t_2
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RunnableTask(
    @JvmField val type: Int,
    @JvmField val timeMillis: Long,
    @JvmField val target: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val wrapped = target as BitTrackingWrapper
                val syncWrapper = wrapped.delegate as MessageTypeSync
                syncWrapper.outputListener.onFrameAvailable(timeMillis)
            }
            1 -> {
                val view = target as View
                // The reveal runs only while the view is attached. It grows from the center to a
                // radius of the larger side over timeMillis milliseconds.
                if (view.isAttachedToWindow) {
                    view.visibility = View.VISIBLE
                    val centerX = view.width / 2
                    val centerY = view.height / 2
                    val maxRadius = Math.max(view.width, view.height).toFloat()
                    val reveal = ViewAnimationUtils.createCircularReveal(
                        view, centerX, centerY, 0f, maxRadius
                    )
                    reveal.duration = timeMillis
                    reveal.start()
                }
            }
            else -> {
                val picker = target as p_2
                // The short month-day pattern is used when the year of t_2.d() matches the year of
                // timeMillis. In either case spaces are then replaced with non-breaking spaces.
                val isSameYear = t_2.d().get(Calendar.YEAR) == t_2.e(null).apply { timeInMillis = timeMillis }.get(Calendar.YEAR)
                val dateText = if (isSameYear) {
                    t_2.b("MMMd", Locale.getDefault()).format(Date(timeMillis))
                } else {
                    ViewUtils.formatDate(timeMillis)
                }.replace(' ', (160).toChar())
                picker.a.setError(String.format(picker.e, dateText))
                picker.j.getError()
                picker.i.a()
            }
        }
    }
}
