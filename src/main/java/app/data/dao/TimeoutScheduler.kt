/*
 * Keeps one current DelayedMessage in store and at most one waiting record in state, and times the
 * current one out on a main-looper Handler held in dependency. scheduleTimeout posts a what=0
 * message carrying the record after its delay. cancelTimeout and resumeTimeout stop and restart
 * that timeout, under the lock in target, and only for the record that isCurrent matches.
 * dispatchPending moves state into store and sends what=0 with the target's id to
 * MessageHub.handler, while sendPendingMessage sends what=1 with an event code. obtain() hands out
 * one shared instance.
 */
package app.data.dao

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.handler.MessageCallback
import app.messages.DelayedMessage
import app.messages.MessageHub
import app.messages.ScheduledTarget

/**
 * Schedules the timeout of the current record (store) and promotes the pending one (state).
 * Moved out of the R8-merged SessionRepository (its kind 4).
 */
class TimeoutScheduler {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * target is the lock object and dependency is a main-looper Handler.
     */
    constructor() {
        target = Any()
        dependency = Handler(Looper.getMainLooper(), MessageCallback(1, this))
    }

    fun sendPendingMessage(record: DelayedMessage, event: Int): Boolean {
        // A null target means nothing is removed or sent, and the method returns false.
        val callback = record.ref.get() as ScheduledTarget?
        if (callback != null) {
            val handler = dependency as Handler
            // Removes any timeout queued with this record as its message object before the hub
            // hears of the event.
            handler.removeCallbacksAndMessages(record)
            val hubHandler = MessageHub.handler
            val message = hubHandler.obtainMessage(1, event, 0, callback.id)
            hubHandler.sendMessage(message)
            return true
        }
        return false
    }

    fun isCurrent(callback: ScheduledTarget?): Boolean {
        val current = store as DelayedMessage?
        return current != null && callback != null && current.ref.get() === callback
    }

    fun cancelTimeout(callback: ScheduledTarget) {
        synchronized(target!!) {
            if (isCurrent(callback)) {
                val current = store as DelayedMessage
                if (!current.cancelled) {
                    current.cancelled = true
                    val handler = dependency as Handler
                    handler.removeCallbacksAndMessages(current)
                }
            }
        }
    }

    fun resumeTimeout(callback: ScheduledTarget) {
        synchronized(target!!) {
            if (isCurrent(callback)) {
                val current = store as DelayedMessage
                if (current.cancelled) {
                    current.cancelled = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    fun scheduleTimeout(record: DelayedMessage) {
        var delay = record.delayMs

        // Nothing is scheduled when delayMs == -2
        if (delay != -2) {
            // Non-positive delays get defaults: -1 gives 1500 ms, while 0 or anything below -2
            // gives 2750 ms. A positive value such as 4000 is used as is.
            if (delay <= 0) {
                delay = if (delay != -1) {
                    2750
                } else {
                    1500
                }
            }
            val handler = dependency as Handler
            // Clearing this record's earlier messages first keeps at most one timeout queued for
            // it.
            handler.removeCallbacksAndMessages(record)
            val message = Message.obtain(handler, 0, record)
            handler.sendMessageDelayed(message, delay.toLong())
        }
    }

    fun dispatchPending() {
        val next = state as DelayedMessage?
        if (next != null) {
            store = next
            state = null
            val callback = next.ref.get() as ScheduledTarget?
            if (callback != null) {
                val handler = MessageHub.handler
                handler.sendMessage(handler.obtainMessage(0, callback.id))
            }
            else {
                // A promoted record whose target is null is dropped, so afterwards neither store
                // nor state holds a record.
                store = null
            }
        }
    }

    // Kotlin companion object singleton
    companion object {
        @JvmField
        var instance: TimeoutScheduler? = null

        @JvmStatic
        fun obtain(): TimeoutScheduler {
            var inst = instance
            if (inst == null) {
                inst = TimeoutScheduler()
                instance = inst
            }
            return inst
        }
    }
}
