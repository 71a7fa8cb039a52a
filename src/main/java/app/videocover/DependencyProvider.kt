/*
 * Acts as a single zero-argument function whose behaviour is fixed by index at construction.
 * invoke reads owner according to that index. Most indices treat owner as a Function0 and return
 * its result. Some cast owner to a fragment or dialog type and return it unchanged. A few build a
 * value: a VideoCoverDrawableResolver from an adapter's context, a checked preferences file, a
 * certificate list, a Glide-derived result, or a log message. Any negative index or one above 28
 * goes to the else branch. An owner that does not match its index fails with ClassCastException
 * only when invoke runs.
 */
package app.videocover

import F2.x_2
import app.glidecache.GlideCacheAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.ActiveResources
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import com.torribex.live.presentation.fragments.profile.current.EditStoryCoverDialogFragment
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaFragment
import gd.k_2
import java.io.File
import java.security.cert.X509Certificate

class DependencyProvider(
    private val index: Int,
    val owner: Any?,
) : () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            // Builds a new resolver on every call. VideoCoverAdapter instead holds its own lazy
            // instance.
            0 -> VideoCoverDrawableResolver((owner as VideoCoverAdapter).context)
            1 -> (owner as Function0<*>).invoke()
            2 -> owner as ProfileStoriesFragment
            3 -> (owner as Function0<*>).invoke()
            4 -> (owner as Function0<*>).invoke()
            5 -> owner as SubscriptionsFragment
            6 -> (owner as Function0<*>).invoke()
            7 -> {
                val file = (owner as Function0<*>).invoke() as File
                // The check throws IllegalStateException unless the supplied file ends in
                // preferences_pb. For example, settings.preferences_pb is returned unchanged,
                // while settings.json fails.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file
            }
            8 -> (owner as Function0<*>).invoke()
            9 -> owner as ChangePhotoFragment
            10 -> (owner as Function0<*>).invoke()
            11 -> (owner as Function0<*>).invoke()
            12 -> (owner as Function0<*>).invoke()
            13 -> (owner as Function0<*>).invoke()
            14 -> owner as EditStoryCoverDialogFragment
            15 -> (owner as Function0<*>).invoke()
            16 -> (owner as Function0<*>).invoke()
            17 -> owner as ChooseChatMessageMediaFragment
            18 -> (owner as Function0<*>).invoke()
            19 -> {
                // Reads Glide's engine, then that engine's memory cache and active resources, by
                // their field names, and passes all four to x_2. A missing field or a failed cast
                // throws an exception. The exception is printed, and the branch returns null, so
                // the caller must accept null.
                val creator = (owner as GlideCacheAccess).glide
                // Glide keeps these internals private, so they are read via reflection
                try {
                    val engineField = Glide::class.java.getDeclaredField("engine")
                    engineField.isAccessible = true
                    val engine = engineField.get(creator) as Engine

                    val cacheField = Engine::class.java.getDeclaredField("cache")
                    cacheField.isAccessible = true
                    val memoryCache = cacheField.get(engine) as MemoryCache

                    val activeResourcesField = Engine::class.java.getDeclaredField("activeResources")
                    activeResourcesField.isAccessible = true
                    val activeResources = activeResourcesField.get(engine) as ActiveResources

                    x_2(creator, engine, memoryCache, activeResources)

                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            20 -> (owner as Function0<*>).invoke()
            21 -> owner as MediaPreviewDialog
            22 -> (owner as Function0<*>).invoke()
            23 -> (owner as Function0<*>).invoke()
            24 -> (owner as Function0<*>).invoke()
            25 -> (owner as Function0<*>).invoke()
            26 -> (owner as Function0<*>).invoke()
            // The !! throws NullPointerException when e is null. Every element returned by a() is
            // cast to X509Certificate, so a non-certificate element throws ClassCastException.
            27 -> (owner as k_2).e!!.a().map { it as X509Certificate }
            // Only builds the text. A throwable without a message makes the text end in "null".
            28 -> "BitmapReuse. CoroutineExceptionHandler: " + (owner as Throwable).message
            else -> (owner as Function0<*>).invoke()
        }

}
