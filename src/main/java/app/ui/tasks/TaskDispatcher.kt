/*
 * Performs one of many small deferred actions, chosen by an integer kind, on a target that is cast
 * to the type that kind expects; a mismatched pairing fails with ClassCastException. Instances are
 * posted to views as Runnables. Kind 0 drains the task that DrawSyncExecutor is holding. Kinds 16
 * and 17 repost a frame callback every animation frame until a fling or a value animation ends.
 * Kind 6 builds emoji font metadata from a font request and reports success or failure to a
 * callback under a lock. Any kind without its own branch subscribes a ProgressTracker.
 */
package app.ui.tasks

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Trace
import android.widget.EditText
import android.widget.OverScroller
import androidx.media3.exoplayer.ExoPlayer
import callbacks.CompatCallback
import com.aghajari.emojiview.view.AXEmojiPopupLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.google.android.material.carousel.CarouselLayoutManager
import com.torribex.live.R
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.views.ExpandableTextView
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView
import dialogs.DialogHost
import drawables.RefreshableDrawable
import emoji.EmojiRegistry
import emojidata.EmojiEntry
import emojifont.FontMetadataLoader
import emojirepo.EmojiMetadata
import errors.TaskException
import focus.ViewFocusTask
import imagesource.AssetImageSource
import imagesource.ByteArrayImageSource
import imagesource.ContentImageSource
import imagesource.FileImageSource
import imagesource.ImageSource
import imagesource.ResourceImageSource
import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern
import jobs.LoadJob
import kotlin.math.max
import mapping.BufferMapper
import metadata.MetadataParser
import progress.ProgressTracker
import remote.ImageUrl
import screens.ScreenNode
import screens.ViewListUtils
import scroll.FlingRunner
import typeface.TypefaceFactory
import V2.h_2
import webimage.WebImageSource
import work.JobHandle
import zoom.ValueAnimationRunner
import zoomkit.ScrollOffset

/**
 * kind and target are fixed at construction, so an instance performs the same action on the same
 * target each time it is posted.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                with(target as DrawSyncExecutor) {
                    // Used when no draw listener is registered. pending is cleared only after run
                    // returns, so if the task throws it stays stored.
                    pending?.run()
                    pending = null
                }
            }

            1 -> {
                with(target as ListSublistHolder) {
                    ListSublistHolder.start(this)
                }
            }

            2 -> {
                with(target as EditText) {
                    requestFocus()
                    // Focus is taken at once, and the ViewFocusTask is queued on the EditText to
                    // run after this message.
                    post(ViewFocusTask(this, 0))
                }
            }

            3 -> {
                with(target as com.google.android.material.timepicker.e_2) {
                    u()
                }
            }

            4 -> {
                with(target as DialogHost) {
                    dialog.dismiss()
                }
            }

            5 -> {
                with(target as JobHandle) {
                    with(job as LoadJob) {
                        try {
                            // A failure is printed twice, once raw and once wrapped in
                            // TaskException, and the job is then set inactive; only Exception is
                            // caught, so Errors propagate.
                            LoadJob.execute(this)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            TaskException(3, e).printStackTrace()
                            setActive(false)
                        }
                    }
                }
            }

            6 -> {
                target as FontMetadataLoader
                // Exits early when no callback is attached, and checks under the same lock that
                // guards the later callback calls.
                synchronized(target.lock) {
                    if (target.callback == null) {
                        return
                    }
                }
                try {
                    // fetchFont runs outside the lock, so a callback cleared in the meantime is
                    // read as null below and skipped by the safe call.
                    val fontRequestResult = target.fetchFont()
                    if (fontRequestResult.resultCode == 2) {
                        synchronized(target.lock) {
                        }
                    }
                    // Only result code 0 builds the model; every other code reaches the throw
                    // below and is reported through onFailed.
                    if (fontRequestResult.resultCode == 0) {
                        val emojiCompatModel = try {
                            // The trace sections nest: the outer one covers building the typeface
                            // and mapping the file, and the inner one covers parsing. Each finally
                            // closes one section, so they stay balanced even when something
                            // throws.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val typeface = TypefaceFactory.impl.createFromFonts(target.context, arrayOf(fontRequestResult), 0)
                            val mappedByteBuffer = BufferMapper.mapFile(target.context, fontRequestResult.uri)
                            // This throw is inside the outer try, so a missing buffer or typeface
                            // reaches onFailed like any other failure.
                            if (mappedByteBuffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                val metadataRepo = MetadataParser.parse(mappedByteBuffer)
                                EmojiMetadata(typeface, metadataRepo)
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }

                        synchronized(target.lock) {
                            target.callback?.onLoaded(emojiCompatModel)
                        }
                        // cleanUp runs once on both the success and the failure path; the return
                        // keeps a successful load from reaching the throw.
                        target.cleanUp()
                        return
                    }
                    throw RuntimeException("fetchFonts result is not OK. (" + fontRequestResult.resultCode + ")")
                } catch (e2: Throwable) {
                    synchronized(target.lock) {
                        target.callback?.onFailed(e2)
                    }
                    target.cleanUp()
                }
            }

            7 -> {
                with(target as ReelsStoriesFragment) {
                    // binding!! throws if the binding is null, while a null story holder simply
                    // skips attaching the player.
                    ReelsStoriesFragment.findStoryHolder(binding!!.storiesView)?.attachPlayer(exoPlayerDelegate.value as ExoPlayer, null)
                }
            }

            8 -> {
                ViewListUtils.setVisibility(target as ArrayList<*>, 4)
            }

            9 -> {
                with(target as ScreenNode) {
                    childManager.stateRegistry.restore(savedState)
                    // The saved state is dropped after it is handed over, so a later run passes
                    // null instead of restoring it again.
                    savedState = null
                }
            }

            10 -> {
                with(target as EmojiRegistry) {

                    // These are only capacity hints; the list and the builder grow past 4000 and
                    // 16000 as needed.
                    val extendedEmoji = ArrayList<String>(4000)

                    for (category in categories) {

                        for (emoji in category.emojis as Array<EmojiEntry>) {

                            val primaryEmojiUnicode = emoji.unicode
                            val emojiVariantList = ArrayList(emoji.variants)
                            // A repeated unicode string replaces the earlier map entry but is
                            // still appended to the list, so it can appear twice in the pattern.
                            emojiMap[primaryEmojiUnicode] = emoji
                            extendedEmoji.add(primaryEmojiUnicode)

                            // Add the variants of the current emoji after the emoji itself.
                            for (variant in emojiVariantList) {
                                val variantUnicode = variant.unicode
                                emojiMap[variantUnicode] = variant
                                extendedEmoji.add(variantUnicode)
                            }
                        }
                    }

                    // Throws IllegalArgumentException when no emoji exists. This also guards
                    // deleteCharAt below, which would fail on an empty builder.
                    require(extendedEmoji.isNotEmpty()) { "Your EmojiProvider must at least have one category with at least one emoji." }

                    // Regex alternation tries its alternatives from left to right, so this order
                    // decides which emoji matches when one emoji's text is a prefix of another's.
                    Collections.sort(extendedEmoji, EmojiRegistry.comparator)

                    // Join the emojis in a list separated by '|' in an emoji Pattern string.
                    val pattern = buildString(16000) {
                        for (emoji in extendedEmoji) {
                            // Pattern.quote makes regex metacharacters literal; for example, "a"
                            // and "b" give \Qa\E|\Qb\E| before the trailing bar is removed.
                            append(Pattern.quote(emoji)).append('|')
                        }
                        deleteCharAt(length - 1)
                    }.toString()
                    emojiPattern = Pattern.compile(pattern)

                    // The grouped + makes a run of consecutive emojis, such as three in a row,
                    // count as one match.
                    emojiRepetitivePattern = Pattern.compile("($pattern)+")
                }
            }

            11 -> {
                with(target as ExpandableTextView) {
                    ExpandableTextView.refresh(this)
                }
            }

            12 -> {
                with(target as RefreshableDrawable?) {
                    // A null target is allowed and does nothing.
                    this?.invalidateSelf()
                }
            }

            13 -> {
                with(target as CarouselLayoutManager) {
                    z0()
                }
            }

            15 -> {
                with(target as CustomGlideZoomImageView) {
                    // Each guard below returns without touching the subsampling engine, and all
                    // but the first also log why.
                    if (!isAttachedToWindow) {
                        return
                    }
                    val request = getTag(R.id.tag_glide_request) ?: run {
                        logger.log { "No request in tag" }
                        return
                    }
                    if (request !is h_2) {
                        logger.log { "Tag is not a request" }
                        return
                    }
                    if (!request.k()) {
                        logger.log { "Request is not complete" }
                        return
                    }
                    // Read the request's options and model by reflection.
                    _subsamplingEngine?.cacheDisabledState?.let {
                        val f = h_2::class.java.getDeclaredField("requestOptions").apply {
                            isAccessible = true
                        }.get(request) as BaseRequestOptions<*>
                        it.update(null, !f.f)
                    }
                    // If the model cannot be read, image becomes null, falls to the else branch
                    // and yields a null source.
                    var image: Any? = try {
                        val f = h_2::class.java.getDeclaredField("model").apply {
                            isAccessible = true
                        }
                        f.get(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    var androidImage: ImageSource? = null
                    val context = context

                    // Branches are tried in order, so the android_asset cases must stay ahead of
                    // the general file cases, or asset URLs would be treated as plain files.
                    androidImage = when (image) {
                        is ImageUrl -> {
                            WebImageSource(Glide.get(context), image)
                        }

                        is URL -> {
                            WebImageSource(Glide.get(context), ImageUrl(image))
                        }

                        is String if image.startsWith("http://") || image.startsWith("https://") -> {
                            // http and https strings and Uris all reach WebImageSource as strings.
                            WebImageSource(Glide.get(context), image)
                        }

                        is Uri if image.scheme == "http" || image.scheme == "https" -> {
                            WebImageSource(Glide.get(context), image.toString())
                        }

                        is String if image.startsWith("content://") -> {
                            ContentImageSource(context, Uri.parse(image))
                        }

                        is Uri if image.scheme == "content" -> {
                            ContentImageSource(context, image)
                        }

                        // Asset paths drop the leading "android_asset" segment.
                        is String if image.startsWith("file:///android_asset/") -> {
                            val segments = Uri.parse(image).pathSegments.let {
                                if (it.size <= 1) null else it.subList(1, it.size).joinToString("/")
                            }
                            segments?.let {
                                AssetImageSource(context, it)
                            }
                        }

                        is Uri if image.scheme == "file" && image.pathSegments.firstOrNull() == "android_asset" -> {
                            val segments = image.pathSegments.let {
                                if (it.size <= 1) null else it.subList(1, it.size).joinToString("/")
                            }
                            segments?.let {
                                AssetImageSource(context, it)
                            }
                        }

                        is String if image.startsWith("file://") -> {
                            // A Uri without a path yields a null source.
                            Uri.parse(image).path?.let {
                                FileImageSource(File(it))
                            }
                        }

                        is Uri if image.scheme == "file" -> {
                            image.path?.let {
                                FileImageSource(File(it))
                            }
                        }

                        is File -> {
                            FileImageSource(image)
                        }

                        is Int -> {
                            // An Int is passed through as an Android resource id.
                            ResourceImageSource(context, image)
                        }

                        is ByteArray -> {
                            ByteArrayImageSource(image)
                        }

                        else -> {
                            null
                        }
                    }

                    if (androidImage == null) {
                        if (logger.isLoggable(5)) {
                            (logger.parent ?: logger).pipeline
                            logger.formatMessage("Invalid image: $image")
                        }
                    }
                    // A null source is still applied here, which clears the engine's image.
                    _subsamplingEngine?.let {
                        // Compared with equals, so posting the same image again skips clean and
                        // reset. clean always runs on a change, but reset runs only while the view
                        // is attached.
                        if (it.imageSource != androidImage) {
                            it.logger.log { "setImageSource: ${androidImage?.key}" }
                            it.clean("setImageSource")
                            it.imageSource = androidImage
                            it.imageKey = androidImage?.key
                            if (it.view.isAttachedToWindow) {
                                it.reset("setImageSource")
                            }
                        }
                    }

                }
            }

            16 -> {
                with(target as FlingRunner) {
                    with(scroller as OverScroller) {
                        // computeScrollOffset advances the scroller and returns true while the
                        // fling is still moving, which keeps currX and currY current.
                        if (computeScrollOffset()) {
                            val packedOffset = CompatCallback.packOffset(currX, currY)
                            val offset = ScrollOffset(packedOffset)
                            onScroll.invoke(offset)
                            // Reposting nextFrame keeps the loop going one frame at a time; onEnd
                            // is called once when the scroller reports it has finished.
                            view.postOnAnimation(nextFrame as TaskDispatcher)
                        } else {
                            onEnd.invoke()
                        }
                    }
                }
            }

            17 -> {
                with(target as ValueAnimationRunner) {
                    // A zero or negative duration jumps to the end value in a single frame.
                    val realInterpolation = if (durationMillis <= 0) {
                        1f
                    } else {
                        val elapsedTime = System.currentTimeMillis() - startTime
                        // max turns a negative elapsed time, such as after the system clock is set
                        // back, into zero.
                        val elapsedTimeRatio = max(0L, elapsedTime).toFloat() / durationMillis
                        interpolator.getInterpolation(com.bumptech.glide.d_2.g(elapsedTimeRatio, 0f, 1f))
                    }

                    // For example, with start 10, end 30 and a fraction of 0.25 the frame value is
                    // 20 * 0.25 + 10 = 15.
                    val frameValue = (endValue - startValue) * realInterpolation + startValue
                    onUpdate.invoke(frameValue)

                    // Frames continue while the interpolated fraction is below 1f, and onEnd fires
                    // on the first frame that reaches it.
                    running = realInterpolation < 1f

                    if (running) {
                        view.postOnAnimation(frameCallback)
                    } else {
                        onEnd.invoke()
                    }
                }
            }

            else -> {
                // Reached by every kind that has no branch above.
                with(target as ProgressTracker) {
                    source.subscribe {
                        // Each emitted value is added to both processed and total.
                        processed += it
                        total += it
                    }
                }
            }
        }
    }
}
