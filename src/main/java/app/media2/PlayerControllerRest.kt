/*
 * Holds eight untyped slots that each constructor fills for its own purpose. The account
 * constructor keeps the account provider and session refresher, a one-slot event flow with its
 * read-only view, a supervisor coroutine scope, an account callback bound to this object, a Gson
 * instance and a lazily built value. The context constructor reads a styled attribute set and
 * keeps values built from seven of its resource ids, plus a paint coloured with the default colour
 * read at index 7. The no-argument constructor leaves every slot null.
 */
package app.media2

import android.content.Context
import android.graphics.Paint
import account.AccountProvider
import app.coroutines.ExceptionHandler
import app.deferred.DeferredFactory
import app.auth.SessionRefresher
import app.sync.AccountCallback
import com.google.android.material.datepicker.MaterialCalendar
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * PlayerController's other roles (an R8-merged class), moved out unchanged: the account events
 * holder and the calendar day style. The fields are typed Any? because each constructor stores
 * different objects in them.
 */
class PlayerControllerRest {

    var playersProvider: Any? = null
    var textureView: Any? = null
    var overlayView: Any? = null
    var player: Any? = null
    var listener: Any? = null
    var currentItem: Any? = null
    var handler: Any? = null
    var pendingTask: Any? = null

    constructor(accountProvider: AccountProvider, sessionRefresher: SessionRefresher) {
        playersProvider = accountProvider
        textureView = sessionRefresher
        // With extraBufferCapacity 1 and DROP_OLDEST, emitting never suspends: when the buffer is
        // full, the newest event replaces the one waiting.
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        overlayView = events
        player = events.asSharedFlow()
        listener = CoroutineScope(SupervisorJob() + ExceptionHandler(CoroutineExceptionHandler.Key, 4))
        currentItem = AccountCallback(this)
        handler = Gson()
        pendingTask = lazy(DeferredFactory(6, this))
    }

    constructor(context: Context) {
        val array = context.obtainStyledAttributes(
            V3.d_2.G(context, MaterialCalendar::class.java.canonicalName, 2130969463).data,
            k4.a_2.x
        )
        playersProvider = Q0.t_2.n(context, array.getResourceId(4, 0))
        handler = Q0.t_2.n(context, array.getResourceId(2, 0))
        textureView = Q0.t_2.n(context, array.getResourceId(3, 0))
        overlayView = Q0.t_2.n(context, array.getResourceId(5, 0))
        val colors = a.a_2.o(context, array, 7)
        player = Q0.t_2.n(context, array.getResourceId(9, 0))
        listener = Q0.t_2.n(context, array.getResourceId(8, 0))
        currentItem = Q0.t_2.n(context, array.getResourceId(10, 0))
        val paint = Paint()
        pendingTask = paint
        paint.color = colors.defaultColor
        // The array is recycled last because every read above needs it open.
        array.recycle()
    }

    constructor()
}
