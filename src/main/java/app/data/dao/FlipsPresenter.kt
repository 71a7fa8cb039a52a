/*
 * Holds one of many unrelated roles, chosen by kind, in two untyped slots, target and secondary,
 * whose types depend on which constructor ran. The roles include flips-viewer callbacks forwarded
 * to a P0.d_2, SQL queries and insert-or-update writes, caption track setup and parsing, EGL
 * context, surface and framebuffer creation, window-insets handling, a 401 token-refresh handler
 * and load callbacks. Every method casts the slots to the types its role expects, so a method must
 * only be called on an instance built by the matching constructor. Some roles need a call order:
 * initCaptionTracks before readCaptionData, and j before x.
 */
package app.data.dao

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.CancellationSignal
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.util.GlUtil.GlException
import androidx.viewpager.widget.ViewPager
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.domain.models.Comment
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment
import com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingFragment
import app.data.dao.f_2
import app.data.dao.g_2
import app.data.dao.s_2
import app.data.dao.v0_2
import app.data.dao.w0_2
import app.data.dao.y0_2
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import app.repository.c3_2
import app.repository.k3_2
import R1.D0_2

class FlipsPresenter : t0.t_2, R.p_2, R7.a_2, com.bumptech.glide.load.data.d_2, V9.a_2, D2.k_2,
    com.google.android.gms.internal.measurement.B_2, f4.y0_2, cd.b_2, j4.f_2 {

    /** Selects which role this instance plays; set by the constructors. */
    @JvmField
    val kind: Int

    /**
     * Primary slot; its runtime type is set by the constructor, and each method casts it, so a
     * mismatched role throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Secondary slot, paired with target; holds the second object for the role, such as an array,
     * list, fragment or scratch bounds.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, secondary: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.target = target
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.target = target
        this.secondary = secondary
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 9
        val interfaceDescriptor = binder.interfaceDescriptor
        // Only these two descriptors are accepted: a messenger binder is wrapped in Messenger and
        // stored in target, while the compat descriptor goes into secondary through J3.g_2; any
        // other descriptor throws RemoteException and leaves the instance unbuilt.
        if (interfaceDescriptor == "android.os.IMessenger") {
            target = Messenger(binder)
            secondary = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                "Invalid interface descriptor: $interfaceDescriptor"
                throw RemoteException()
            }
            secondary = J3.g_2(binder)
            target = null
        }
    }

    constructor(name: String?, listener: V8.k_2?) {
        kind = 22
        target = listener
    }

    constructor(context: Context) {
        kind = 29
        target = context
        secondary = kd.d_2.s(m9.c_2(20, this))
    }

    constructor(context: Hilt_App) {
        kind = 19
        target = context
        secondary = kd.d_2.s(S1.x_2(12, this))
    }

    constructor(accountProvider: B6.a_2, cacheInteractor: I6.i?, apiUrlPrefers: X5.a_2?) {
        kind = 26
        target = accountProvider
        secondary = cacheInteractor
    }

    constructor(flipsListViewerView: UnauthRecommendationsFlipsViewingFragment) {
        kind = 8
        secondary = flipsListViewerView
        target = P0.d_2(22, flipsListViewerView)
    }

    /**
     * The nested kind 16 instance pairs two objects built from the same database; insertOrReplace
     * and insertAllOrReplace call B on its target and then z on its secondary.
     */
    constructor(database: AppDatabase_Impl) {
        kind = 0
        target = database
        secondary = FlipsPresenter(f_2(database, 25), 16, g_2(database, 19))
    }

    /**
     * The tracks array has one slot per format, at the same index; initCaptionTracks fills it and
     * readCaptionData writes samples to it.
     */
    constructor(formats: List<*>) {
        kind = 1
        target = formats
        secondary = arrayOfNulls<U0.H_2>(formats.size)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                val defaultValue = K3.e_2.d
                target = SparseIntArray()
                secondary = defaultValue
            }

            17 -> {
                target = AtomicReference<Any>()
                secondary = s.e_2()
            }

            28 -> {
                target = AtomicInteger()
                secondary = AtomicInteger()
            }

            else -> {
                // For every kind other than 13, 17 and 28, target is the context that j shares,
                // and secondary collects each created context so that x can release them.
                target = EGL14.EGL_NO_CONTEXT
                secondary = ArrayList<EGLContext>()
            }
        }
    }

    constructor(flipsRecommendationsItemHelper: R1.d0_2) {
        kind = 15
        target = flipsRecommendationsItemHelper
        // One D0_2 is reused by every visibility lookup, so its fields always hold the values of
        // the last query.
        val bounds = D0_2()
        bounds.a = 0
        secondary = bounds
    }

    constructor(flipsTabLayoutView: ChatFragment) {
        kind = 5
        secondary = flipsTabLayoutView
        target = flipsTabLayoutView.C0
    }

    /**
     * colors and positions are read at the same index, so positions needs at least colors.size
     * entries; the elements must be Int and Float, or the casts throw.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 7
        val size = colors.size
        target = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (target as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops at the ends: for example, red to blue gives arrays [red, blue] and [0.0, 1.0].
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 7
        target = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three evenly spaced stops, with the center color at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 7
        target = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(source: n5.k_2?, executor: ExecutorService?, name: String?) {
        kind = 27
        secondary = source
        target = executor
    }

    constructor(viewerView: BaseFlipsViewingFragment) {
        kind = 18
        secondary = viewerView
        target = P0.d_2(22, viewerView)
    }

    constructor(pager: ViewPager) {
        // The Rect is scratch space that o reuses on every insets pass.
        kind = 25
        secondary = pager
        target = Rect()
    }

    companion object {
        @JvmStatic
        fun canModerateComment(presenter: FlipsPresenter, comment: Comment): Boolean {
            if (comment.isHide) {
                val accountProvider = presenter.target as B6.a_2
                if (comment.userUUID == (accountProvider as l6.a_2).b().uuid ||
                    comment.postUserUuid == (accountProvider as l6.a_2).b().uuid
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Ignores errors that are the result of the DB having a unique constraint.
         */
        @Suppress("MagicNumber")
        @JvmStatic
        fun ignoreUniqueViolation(exception: SQLiteConstraintException) {
            // A constraint error with no message can't be classified, so it is rethrown.
            val message = exception.message ?: throw exception

            // For example, "UNIQUE constraint failed: users.uuid" matches "unique" ignoring case
            // and is swallowed, while "NOT NULL constraint failed" matches none of the three
            // checks and is rethrown.
            if (!message.contains("unique", ignoreCase = true) &&
                !message.contains("2067") &&
                !message.contains("1555")) {
                throw exception
            }
        }
    }

    /**
     * Under kind 8 this shows the dialog from T0() instead of forwarding. The same split applies
     * to e, w and open, while a, b, f, h, n and p forward to target for every kind.
     */
    override fun A(flips: T9.v_2) {
        when (kind) {
            8 -> (secondary as UnauthRecommendationsFlipsViewingFragment).T0().show()
            else -> (target as P0.d_2).A(flips)
        }
    }

    /**
     * After this, any method that casts a slot throws, because null can't be cast to the non-null
     * types used.
     */
    fun clearReferences() {
        target = null
        secondary = null
    }

    fun readCaptionData(timestamp: Long, data: w0.o_2) {
        // Payloads shorter than 9 bytes are ignored. Otherwise the two g() values and the t()
        // value must all equal the fixed constants before the data reaches the caption tracks, and
        // any mismatch returns without output.
        if (data.a() < 9) {
            return
        }
        val first = data.g()
        val second = data.g()
        val third = data.t()
        if (first == 434) {
            if (second == 1195456820) {
                if (third == 3) {
                    U0.b_2.e(
                        timestamp,
                        data,
                        secondary as Array<U0.H_2?>
                    )
                    return
                }
                return
            }
            return
        }
        return
    }

    fun initCaptionTracks(
        containerTrack: U0.p_2,
        containerInfoCollector: A1.K_2
    ) {
        // Creates one output track per format, in the same order, so index i of target and of
        // secondary refer to the same caption stream.
        var i = 0
        while (true) {
            val tracks = secondary as Array<U0.H_2?>
            if (i >= tracks.size) {
                return
            }

            containerInfoCollector.a()
            containerInfoCollector.b()

            val track = containerTrack.p(containerInfoCollector.d, 3)

            val sampleFormat = (target as List<*>)[i] as t0.r_2
            val mimeType = sampleFormat.m
            // Only CEA-608 and CEA-708 MIME types pass the check; any other type in the format
            // list makes w0.b_2.e receive false with this message.
            val isSupportedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            w0.b_2.e(
                "Invalid closed caption MIME type provided: $mimeType",
                isSupportedCaption
            )

            // The new format takes its id from the collector and copies several fields from the
            // source format, then it is applied to the track before the track is stored.
            val formatBuilder = t0.q_2()
            containerInfoCollector.b()
            formatBuilder.a = containerInfoCollector.e
            formatBuilder.l = t0.K_2.l(mimeType)
            formatBuilder.e = sampleFormat.e
            formatBuilder.d = sampleFormat.d
            formatBuilder.E = sampleFormat.F
            formatBuilder.o = sampleFormat.p
            M1.a_2.u(formatBuilder, track)
            tracks[i] = track
            i++
        }
    }

    /**
     * Walks indices from fromIndex toward toIndex, excluding toIndex, stepping by +1 or -1; for
     * example, 5 to 2 checks 5, 4 and 3. The first child that passes preferredFlags is returned at
     * once; otherwise the last child that passed acceptableFlags is returned, or null if none did.
     */
    fun ascendingDescendingJumbledInts4Up(
        fromIndex: Int,
        toIndex: Int,
        preferredFlags: Int,
        acceptableFlags: Int
    ): View? {
        val helper: R1.d0_2 = target as R1.d0_2
        val aLO: Int = helper.d()
        val pLO: Int = helper.c()
        val flingDir = if (toIndex > fromIndex) 1 else -1
        val comparisonCache = preferredFlags

        var view: View? = null
        var idx = fromIndex
        while (idx != toIndex) {
            val child: View = when (helper.a) {
                0 -> helper.b.w(idx)
                else -> helper.b.w(idx)
            }
            val cLS: Int = helper.b(child)
            val cTE: Int = helper.a(child)
            // Parent extents go in b and c and child extents in d and e; a holds the flag set that
            // a() tests them against.
            val dst: D0_2 = secondary as D0_2
            dst.b = aLO
            dst.c = pLO
            dst.d = cLS
            dst.e = cTE
            if (comparisonCache != 0) {
                dst.a = comparisonCache
                if (dst.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                dst.a = acceptableFlags
                if (dst.a()) {
                    view = child
                }
            }
            idx += flingDir
        }
        return view
    }

    fun getStoryDays(uuid: String): K1.v_2 {
        val dao: w0_2 = (target as k3_2).e.G()
        // Only rows for this user with a positive timestamp are selected, newest first; the single
        // placeholder is bound below.
        val query = a5.o_2.a(
            1,
            "select * from story_days where userUUID = ? and timestamp > 0 order by timestamp desc"
        )
        query.h(1, uuid)
        // Both tables are passed to p5.u0_2.j together with the query callable.
        val tableNames = arrayOf("stories", "story_days")
        val callable = v0_2(dao, query, 2)
        val flow = p5.u0_2.j(dao.a, true, tableNames, callable)
        return K1.v_2(flow, 15)
    }

    fun getPreferences(): SharedPreferences {
        // Relies on a constructor, such as the Context or Hilt_App one, that stores a holder whose
        // value is SharedPreferences.
        return (secondary as kc.j<*>).value as SharedPreferences
    }

    fun getUserByUuid(uuid: String?, continuation: qc.i<Any?>): Any? {
        val query = a5.o_2.a(1, "select * from users where uuid = ?")

        // A null uuid is bound through j(1) instead of h, so the placeholder gets no string.
        if (uuid == null) {
            query.j(1)
        } else {
            query.h(1, uuid)
        }

        val signal = CancellationSignal()
        val callable = y0_2(this, query, 0)
        return p5.u0_2.m(target as AppDatabase_Impl, false, signal, callable, continuation)
    }

    fun isViewFullyVisible(view: View): Boolean {
        val dPO: Int = (target as R1.d0_2).d()
        val cPO: Int = (target as R1.d0_2).c()
        val cLS: Int = (target as R1.d0_2).b(view)
        val cTE: Int = (target as R1.d0_2).a(view)
        val bounds: D0_2 = secondary as D0_2
        bounds.b = dPO
        bounds.c = cPO
        bounds.d = cLS
        bounds.e = cTE
        bounds.a = 24579
        return bounds.a()
    }

    fun open(userUuid: String, showHiddenFlips: Boolean) {
        when (kind) {
            8 -> {
                (secondary as UnauthRecommendationsFlipsViewingFragment).T0().show()
            }

            else -> {
                val viewModel = (secondary as BaseFlipsViewingFragment).y0() as U9.F_2
                viewModel.k.b()
                viewModel.launchSafeWithoutLoading(U9.B_2(viewModel, userUuid, null, showHiddenFlips))
            }
        }
    }

    /**
     * Runs c3_2 through Jc.D_2.E with Jc.L.b and discards its value: the caller gets the
     * suspension marker if the call suspended, otherwise Unit.
     */
    fun runForUser(id: String?, continuation: qc.i<Any?>): Any? {
        val repository = target as k3_2
        var result: Any? = Jc.D_2.E(Jc.L.b, c3_2(repository, id, null), continuation)
        val suspended = pc.a_2.COROUTINE_SUSPENDED
        val unit = kc.m_2.a
        if (result !== suspended) {
            result = unit
        }
        if (result === suspended) {
            return result
        }
        return unit
    }

    /**
     * Each entity is tried as an insert through B; on a unique-constraint error it is passed to z
     * instead. Any other constraint error propagates and stops the loop, leaving later entities
     * unwritten.
     */
    fun insertAllOrReplace(entities: Iterable<*>) {
        val iter = entities.iterator()
        while (iter.hasNext()) {
            val entity = iter.next()

            try {
                (target as S1.i<Any?>).B(entity)
            } catch (ex: SQLiteConstraintException) {
                ignoreUniqueViolation(ex)
                (secondary as S1.i<Any?>).z(entity)
            }
        }
    }

    /**
     * Same insert-then-z fallback as insertAllOrReplace, for one entity.
     */
    fun insertOrReplace(entity: Any?) {
        try {
            (target as S1.i<Any?>).B(entity)
        } catch (ex: SQLiteConstraintException) {
            ignoreUniqueViolation(ex)
            (secondary as S1.i<Any?>).z(entity)
        }
    }

    override fun a(tag: String) {
        when (kind) {
            8 -> (target as P0.d_2).a(tag)
            else -> (target as P0.d_2).a(tag)
        }
    }

    override fun b() {
        when (kind) {
            8 -> (target as P0.d_2).b()
            else -> (target as P0.d_2).b()
        }
    }

    /**
     * Acts only on 401 responses; returning null means no retry. Work is serialized on k6.d_2.a,
     * so concurrent 401s refresh one at a time, and an account whose c() is false gets no retry.
     */
    override fun c(route: cd.N_2?, response: cd.I_2): cd.C_2? {
        if (response.d != 401) return null

        val request: cd.C_2
        synchronized(k6.d_2.a) {
            val accountProvider = target as B6.a_2
            if (!(accountProvider as l6.a_2).c()) {
                return null
            }
            val accessToken = (accountProvider as l6.a_2).b().accessToken
            val headerToken = response.a.c.get("Authorization")
            // A header without the current token means another request already refreshed it.
            var alreadyRefreshed = false
            // A null header counts as not refreshed and takes the refresh path. For example, a
            // header "Bearer old" with current token "new" skips the refresh and retries with
            // "Bearer new".
            if (headerToken != null && !headerToken.contains(accessToken, ignoreCase = true)) {
                alreadyRefreshed = true
            }
            if (!alreadyRefreshed) {
                // Blocks this thread until k6.c_2 finishes and returns its request, which may be
                // null.
                return Jc.D_2.y(oc.j.a, k6.c_2(this, response, null)) as cd.C_2?
            }
            val builder = response.a.a()
            builder.b("Authorization", "Bearer $accessToken")
            request = builder.a()
        }

        return request
    }

    /**
     * Failures are forwarded only while the generator's current load is this exact loadData
     * object; callbacks from a replaced load are dropped.
     */
    override fun d(exception: Exception) {
        val generator = secondary as F2.I_2
        val loadData = target as J2.p_2<*>
        val current = generator.f

        if (current != null && current === loadData) {
            val callback = generator.b
            val fetcher = loadData.c
            callback.c(generator.g, exception, fetcher, fetcher.c())
        }
    }

    override fun e(flipsUuid: String, isUserFollowed: Boolean) {
        when (kind) {
            8 -> (secondary as UnauthRecommendationsFlipsViewingFragment).T0().show()
            else -> (target as P0.d_2).e(flipsUuid, isUserFollowed)
        }
    }

    override fun f(flipsUuid: String) {
        when (kind) {
            8 -> (target as P0.d_2).f(flipsUuid)
            else -> (target as P0.d_2).f(flipsUuid)
        }
    }

    override fun g(view: View, item: d8.b_2) {
        (target as E9.f_2).g(view, item)
    }

    override fun h(position: Long, flipsUuid: String, videoUrl: String) {
        when (kind) {
            8 -> (target as P0.d_2).h(position, flipsUuid, videoUrl)
            else -> (target as P0.d_2).h(position, flipsUuid, videoUrl)
        }
    }

    /**
     * Same identity check as d. A non-null result that the cache strategy accepts for the
     * fetcher's c() is stored on the generator and signaled with k(2); any other result is passed
     * straight to callback.a.
     */
    override fun i(result: Any?) {
        val generator = secondary as F2.I_2
        val loadData = target as J2.p_2<*>
        val current = generator.f

        if (current != null && current === loadData) {
            val cacheStrategy = generator.a.p
            if (result != null && cacheStrategy.a(loadData.c.c())) {
                generator.e = result
                generator.b.k(2)
            } else {
                val callback = generator.b
                val fetcher = loadData.c
                callback.a(loadData.a, result, fetcher, fetcher.c(), generator.g)
            }
        }
    }

    @Throws(GlException::class)
    override fun j(
        eglDisplay: EGLDisplay,
        version: Int,
        configAttributes: IntArray
    ): EGLContext {
        // The new context shares with target, which is EGL_NO_CONTEXT when built by the kind
        // constructor.
        val context: EGLContext =
            w0.b_2.t(target as EGLContext, eglDisplay, version, configAttributes)
        // Tracked so that x can release it later.
        (secondary as ArrayList<EGLContext>).add(context)
        return context
    }

    /**
     * Makes one framebuffer, binds it and attaches texId as color attachment 0, checking GL errors
     * with w0.b_2.h after each call; the framebuffer is left bound when this returns.
     */
    override fun l(
        texId: Int,
        width: Int,
        height: Int
    ): t0.u_2 {
        val intList = IntArray(1)

        GLES20.glGenFramebuffers(intList.size, intList, 0)
        w0.b_2.h()

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, intList[0])
        w0.b_2.h()

        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0
        )
        w0.b_2.h()

        return t0.u_2(texId, intList[0], width, height)
    }

    @Throws(GlException::class)
    override fun m(eglContext: EGLContext, eglDisplay: EGLDisplay): EGLSurface {
        return w0.b_2.u(eglContext, eglDisplay)
    }

    override fun n(flag: Boolean) {
        when (kind) {
            8 -> (target as P0.d_2).n(flag)
            else -> (target as P0.d_2).n(flag)
        }
    }

    override fun o(
        v: View,
        insets: R.y0_2
    ): R.y0_2 {
        when (kind) {
            // Copies the stored initial padding into a new object, so the callback gets its own
            // copy and the stored padding keeps its values across passes.
            4 -> {
                val padding = E4.v_2()
                val initialPadding = secondary as E4.v_2
                padding.a = initialPadding.a
                padding.b = initialPadding.b
                padding.c = initialPadding.c
                padding.d = initialPadding.d
                val performOnApplyWindowInsets = (target as E4.u_2).a(v, insets, padding)
                return performOnApplyWindowInsets
            }

            else -> {
                // The pager applies the insets first; if they are not consumed, each child is
                // given the result and the Rect keeps the smallest value per side. For example,
                // left 40 with children reporting 0 and 40 leaves 0 on the left.
                var applied = R.Q_2.g(v, insets)

                if (!applied.a.m()) {
                    val left = applied.b()
                    val rect = (target as Rect).apply {
                        this.left = left
                        top = applied.d()
                        right = applied.c()
                        bottom = applied.a()
                    }

                    val pager: ViewGroup = secondary as ViewPager

                    val size = pager.childCount
                    for (index in 0 until size) {
                        val childAt = pager.getChildAt(index)
                        val childInsets = R.Q_2.b(childAt, applied)
                        rect.left = Math.min(childInsets.b(), rect.left)
                        rect.top = Math.min(childInsets.d(), rect.top)
                        rect.right = Math.min(childInsets.c(), rect.right)
                        rect.bottom = Math.min(childInsets.a(), rect.bottom)
                    }

                    applied = applied.f(rect.left, rect.top, rect.right, rect.bottom)
                }

                return applied
            }
        }
    }

    override fun p(userUuid: String) {
        when (kind) {
            8 -> (target as P0.d_2).p(userUuid)
            else -> (target as P0.d_2).p(userUuid)
        }
    }

    override fun q(value: com.google.android.gms.internal.measurement.n_2): s_2 {
        // Works on the copy returned by v(): it sets the value under the key from secondary and
        // records that key as true in the copy's d map.
        val scope: s_2 = (target as s_2).v()
        val key = secondary as String

        scope.w(
            key,
            value
        )

        (scope.d as HashMap<String, Any?>).put(key, true)

        return scope
    }

    @Throws(GlException::class)
    override fun r(
        eglDisplay: EGLDisplay,
        surface: Surface,
        colorTransfer: Int,
        isSrgb: Boolean
    ): EGLSurface {
        var surfaceAttributes = w0.b_2.g
        val configAttributes: IntArray
        // Transfers 3 and 10 use config c with default surface attributes, while 6 and 7 use
        // config d. Without sRGB, 6 needs the PQ extension and a w0.w_2.a of at least 33, and 7
        // needs the HLG extension, each getting its own surface attributes. Every other value
        // throws.
        if (colorTransfer != 3 && colorTransfer != 10) {
            if (colorTransfer != 7 && colorTransfer != 6) {
                throw IllegalArgumentException("Unsupported color transfer: $colorTransfer")
            }
            configAttributes = w0.b_2.d
            if (!isSrgb) {
                if (colorTransfer == 6) {
                    if (w0.w_2.a < 33 || !w0.b_2.P("EGL_EXT_gl_colorspace_bt2020_pq")) {
                        throw GlException("BT.2020 PQ OpenGL output isn't supported.")
                    }
                    surfaceAttributes = w0.b_2.e
                } else {
                    if (!w0.b_2.P("EGL_EXT_gl_colorspace_bt2020_hlg")) {
                        throw GlException("BT.2020 HLG OpenGL output isn't supported.")
                    }
                    surfaceAttributes = w0.b_2.f
                }
            }
        } else {
            configAttributes = w0.b_2.c
        }

        val config = w0.b_2.J(eglDisplay, configAttributes)
        val windowSurface: EGLSurface =
            EGL14.eglCreateWindowSurface(eglDisplay, config, surface, surfaceAttributes, 0)
        w0.b_2.g("Error creating a new EGL surface")
        return windowSurface
    }

    override fun t(data: Any, file: File, options: D2.h_2): Boolean {
        // The data must wrap a BitmapDrawable; its bitmap is paired with the pool from target, and
        // the write goes to the encoder in secondary.
        val bitmap: Bitmap = ((data as F2.E_2<*>).get() as BitmapDrawable).bitmap
        val bitmapPool = target as G2.a_2
        return (secondary as M2.b_2).t(
            M2.d_2(
                bitmapPool,
                bitmap
            ), file, options
        )
    }

    override fun u(view: View, item: d8.b_2) {
        (target as E9.f_2).u(view, item)
    }

    override fun v(value: Any?): j4.m_2 {
        val task: j4.m_2
        // A null value gives a task from g_2.o(null); otherwise the task is built from two tasks,
        // the second running on the executor in target.
        if ((value as u5.a_2?) == null) {
            task = android.support.v4.media.session.g_2.o(null)
        } else {
            val source = secondary as n5.k_2
            task = android.support.v4.media.session.g_2.M(
                Arrays.asList(
                    n5.m_2.b(source.e),
                    source.e.m.G(target as ExecutorService, null)
                ) as List<*>
            )
        }
        return task
    }

    override fun w(flipsUuid: String, liked: Boolean) {
        when (kind) {
            8 -> (secondary as UnauthRecommendationsFlipsViewingFragment).T0().show()
            else -> (target as P0.d_2).w(flipsUuid, liked)
        }
    }

    @Throws(GlException::class)
    override fun x(eglDisplay: EGLDisplay) {
        (secondary as ArrayList<EGLContext>).forEach {
            w0.b_2.C(it, eglDisplay)
        }
    }

    override fun y(options: D2.h_2): Int {
        // Returns the constant 2 whatever the options.
        return 2
    }

    /**
     * Like g and u, this forwards straight to the E9.f_2 in target, with no kind check.
     */
    override fun z(item: d8.b_2) {
        (target as E9.f_2).z(item)
    }
}
