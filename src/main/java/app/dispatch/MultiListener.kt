/*
 * Shares one untyped delegate and one boolean flag across several unrelated roles, chosen by
 * constructor and by the methods called. These roles are forwarding format and playback callbacks,
 * applying window insets for a bottom sheet, joining visited ints, building IntFlags, guessing
 * text direction, appending characters and recycling resources. Each method casts the delegate to
 * the type its role needs, so an instance works only with the methods that match its delegate. The
 * flag's meaning shifts by role: it gates forwarding, marks the first joined value, marks a
 * finished build, serves as the default direction, and marks an inline recycle in progress.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior

import bidi.DirectionAlgorithm
import bidi.DirectionRules
import bits.IntSource
import bits.IntVisitor
import common.CharWriter
import compat.SystemInsets
import glue.ForwardingListener
import layout.InsetsListener
import layout.PaddingSnapshot
import layout.ViewHelpers
import media.IntFlags
import media.TrackFormat
import recycle.RecycleCallback
import recycle.Resource
import util.Checks

/**
 * Multi-purpose helper: what [delegate] holds and what [enabled] means depend on
 * the constructor and on the methods used.
 */
open class MultiListener : FormatListener, PlaybackHooks, IntVisitor, InsetsListener {

    @JvmField
    var delegate: Any? = null

    @JvmField
    var enabled = false

    /**
     * The flag starts true, so forwarding is active and visit() writes no separator before its
     * first value.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
        this.enabled = true
    }

    /**
     * Kind 8 prepares a SparseBooleanArray for add() and build(). Any other kind makes a
     * main-looper Handler for posted recycling. The flag starts false in both cases.
     */
    constructor(kind: Int) {
        when (kind) {
            8 -> delegate = SparseBooleanArray()
            else -> delegate = Handler(Looper.getMainLooper(), RecycleCallback(0))
        }
    }

    /**
     * A null algorithm makes isRtl() skip scanning and return the flag.
     */
    constructor(algorithm: DirectionAlgorithm?, enabled: Boolean) {
        this.delegate = algorithm
        this.enabled = enabled
    }

    constructor()

    override fun onApplyInsets(view: View, insets: SystemInsets, padding: PaddingSnapshot): SystemInsets {
        val impl = insets.impl
        val systemBars = impl.insetsOf(7)
        val gestures = impl.insetsOf(32)
        val top = systemBars.top
        val behavior = this.delegate as BottomSheetBehavior<*>
        behavior.w = top
        val rtl = ViewHelpers.isRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.o) {
            val bottomInset = insets.systemBottom()
            behavior.v = bottomInset
            paddingBottom = bottomInset + padding.bottom
        }
        val left = systemBars.left
        if (behavior.p) {
            // In right-to-left layouts, the snapshot's end padding sits on the left, so the left
            // inset is added to it. Example: end 16 and left inset 24 give left padding 40.
            paddingLeft = (if (rtl) padding.end else padding.start) + left
        }
        val right = systemBars.right
        if (behavior.q) {
            paddingRight = (if (rtl) padding.start else padding.end) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when some margin actually changed, which avoids an
        // extra layout request when nothing moved.
        var apply = 1
        var changed: Int
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = 1
        } else {
            changed = 0
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = 1
        }
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val insetTop = systemBars.top
            if (topMargin != insetTop) {
                layoutParams.topMargin = insetTop
            } else {
                apply = changed
            }
        } else {
            apply = changed
        }
        if (apply != 0) {
            view.layoutParams = layoutParams
        }
        // The top padding is kept as is. Only left, right and bottom take insets.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val enabled = this.enabled
        if (enabled) {
            behavior.m = gestures.bottom
        }
        if (behavior.o || enabled) {
            behavior.P()
        }
        return insets
    }

    /**
     * While the flag is false, callbacks are dropped rather than queued.
     */
    @Synchronized
    override fun onFormatAt(format: TrackFormat, timeUs: Long) {
        if (enabled) {
            (delegate as ForwardingListener).onFormatAt(format, timeUs)
        }
    }

    @Synchronized
    override fun onStarted() {
        if (enabled) {
            (delegate as ForwardingListener).onStarted()
        }
    }

    override fun onFormat(format: TrackFormat) {
        if (enabled) {
            (delegate as ForwardingListener).onFormat(format)
        }
    }

    @Synchronized
    override fun onStopped() {
        if (enabled) {
            (delegate as ForwardingListener).onStopped()
        }
    }

    override fun visit(values: IntSource, value: Int) {
        val first = this.enabled
        val builder = this.delegate as StringBuilder
        // The first value gets no separator. Example: visiting 3 then 5 appends "3, 5".
        if (first) {
            this.enabled = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun onReleased() {
        if (enabled) {
            (delegate as ForwardingListener).onReleased()
        }
    }

    fun add(key: Int) {
        // Keys can be added only before build(). build() sets the flag, so later add() or build()
        // calls fail checkState.
        Checks.checkState(!enabled)
        (delegate as SparseBooleanArray).append(key, true)
    }

    fun build(): IntFlags {
        Checks.checkState(!enabled)
        enabled = true
        return IntFlags(delegate as SparseBooleanArray)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun enable() {
        enabled = true
    }

    fun isRtl(text: CharSequence?, count: Int): Boolean {
        // count must be non-negative and no longer than the text. Otherwise
        // IllegalArgumentException is thrown.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((delegate as DirectionAlgorithm?) == null) {
            return isEnabled()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            // The first strong character within count decides the result. The codes are Character
            // directionality constants: left-to-right, embeddings and overrides versus
            // right-to-left and Arabic.
            val directionality = Character.getDirectionality(text[index])
            val rules = DirectionRules.fallback
            state = when (directionality.toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        // Example: "ab" returns false, a leading Hebrew letter returns true, and digits alone fall
        // back to the flag.
        return if (state != 0) (if (state != 1) isEnabled() else false) else true
    }

    fun disable() {
        enabled = false
    }

    fun appendChar(c: Char) {
        val writer = this.delegate as CharWriter
        // Room for one more char is ensured before writing at the current length and advancing it.
        writer.ensureRoom(writer.length, 1)
        (writer.chars as CharArray)[writer.length++] = c
    }

    fun appendString(v: String) {
        (delegate as CharWriter).writeString(v)
    }

    @Synchronized
    fun recycle(resource: Resource, forcePost: Boolean) {
        // The flag is held true during an inline recycle, so a recycle() triggered from inside
        // resource.recycle() is posted to the handler instead of nesting.
        if (!enabled && !forcePost) {
            enabled = true
            resource.recycle()
            enabled = false
        } else {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun start() {}

    fun stop() {}
}
