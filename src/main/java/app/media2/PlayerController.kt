package app.media2

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import account.AccountProvider
import app.common.binding.applyIdleState
import app.coroutines.ExceptionHandler
import app.deferred.DeferredFactory
import app.auth.SessionRefresher
import app.sync.AccountCallback
import app.dispatch.SwitchTask
import com.google.android.material.datepicker.MaterialCalendar
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Fields are typed Any? because each constructor stores different objects in them. release() casts
 * them to the types set by the PlayersProvider constructor, so it only works for instances built
 * that way.
 */
class PlayerController {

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
        // With one extra slot and DROP_OLDEST, emitting never suspends. A slow collector only
        // loses older events, never the newest.
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        overlayView = events
        player = events.asSharedFlow()
        // SupervisorJob keeps one failing child coroutine from cancelling the others.
        listener = CoroutineScope(SupervisorJob() + ExceptionHandler(CoroutineExceptionHandler.Key, 4))
        currentItem = AccountCallback(this)
        handler = Gson()
        // The deferred value is built on first access, not at construction.
        pendingTask = lazy(DeferredFactory(6, this))
    }

    constructor(playersProvider: PlayersProvider, textureView: TextureView, overlayView: View) {
        this.playersProvider = playersProvider
        this.textureView = textureView
        this.overlayView = overlayView
        // A main-looper handler makes the switch task run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        pendingTask = SwitchTask(11, this)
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
        // Every attribute is read before recycling, because the array must not be used afterwards.
        array.recycle()
    }

    constructor()

    fun release() {
        (handler as Handler).removeCallbacks(pendingTask as SwitchTask)
        currentItem = null
        (overlayView as View).applyIdleState()
        val player = this.player as ExoPlayer?
        if (player != null) {
            val playerImpl = player as D0.E_2
            playerImpl.N0(null)
            (player as Aa.c_2).H()
            val listener = this.listener as PlayerListener?
            if (listener != null) {
                // The listener is detached before the player goes back to the pool, so the next
                // user gets no callbacks meant for this controller.
                playerImpl.D0(listener)
            }
            val pool = (playersProvider as PlayersProvider).playerPool
            if (pool != null) {
                // Mark the pooled entry of this player as free again
                val entry = (pool.c as ArrayList<*>).first { (it as PlayerEntry).player == player } as PlayerEntry
                entry.available = true
            }
        }
        // Clearing the player makes a second release() skip the player teardown.
        this.player = null
    }
}
