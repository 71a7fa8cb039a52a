/*
 * Runs one of fourteen behaviours behind a one-argument callback, picked by an integer selector;
 * each branch casts the three captured values and the argument to its own types. Selectors 0 to 5
 * pass a Boolean argument to the photo or video editor's trash or delete-zone update, along with a
 * follow-up action built for the dragged picture, text or link layer. Selectors 6 and 7 hand a
 * factory result to a lifecycle, 8 writes remote keys, 9 and 10 report undelivered-element
 * failures, 11 adds a sheet option and 12 wires a description field. Any other selector
 * interpolates between two transform snapshots and pushes the result to a zoom target. Only
 * selector 8 returns something other than Unit.
 */
package app.content

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.args.ArgHolder
import app.flow.Defaults
import app.flow.UndeliveredHelper
import app.flow.UndeliveredSource
import app.flow.select.ContextHolder
import app.geometry.Offsets
import app.holder.ViewModelHolder
import app.math.Interpolation
import app.media.seek.CoroutineBuilders
import app.navigation.ObserverHost
import app.navigation.dialog.ItemObserverHost
import app.paging.DialogCheckFetcher
import app.paging.LoadRequest
import app.post.content.DescriptionTextWatcher
import app.data.dao.RemoteKeysWriter
import app.content.StoryLinkLambda
import app.transform.OffsetValues
import app.transform.ScaleFactors
import app.transform.ScaleValues
import app.transform.TransformOrigins
import app.transform.TransformSnapshot
import app.ui.binding.MultiLayoutBinding
import app.zoom.TransformProgress
import app.zoom.ZoomTarget
import chat.dialogs.OptionsSheetBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import kotlin.coroutines.CoroutineContext

/**
 * One-argument callback shared by several screens; `$switch` selects which behaviour runs
 * and how the three captured values are read.
 */
class EditorCallback(
    @JvmField public final val `$host`: Any?,
    @JvmField public final val `$layerContainer`: Any?,
    @JvmField public final val `$initialContext`: Any?,
    @JvmField public final val `$switch`: Int
) : (Any?) -> Any? {
    public override fun invoke(progress: Any?): Any? {
        when (`$switch`) {
            // Photo editor with a picture layer and action id 3. Selector 1 passes id 4 with a
            // text input layer, and selector 2 passes a link action. In each case the argument
            // must be a Boolean.
            0 -> {
                StoryPhotoEditorFragment.updateTrashHighlight(
                    `$host` as StoryPhotoEditorFragment,
                    `$layerContainer` as ImageView,
                    progress as Boolean,
                    FragmentActionLambda(`$host`, 3, `$initialContext` as PictureContext)
                )
            }
            1 -> {
                StoryPhotoEditorFragment.updateTrashHighlight(
                    `$host` as StoryPhotoEditorFragment,
                    `$layerContainer` as ImageView,
                    progress as Boolean,
                    FragmentActionLambda(`$host`, 4, `$initialContext` as InputContext)
                )
            }
            2 -> {
                StoryPhotoEditorFragment.updateTrashHighlight(
                    `$host` as StoryPhotoEditorFragment,
                    `$layerContainer` as MaterialTextView,
                    progress as Boolean,
                    FragmentLinkAction(`$host`, `$initialContext` as LinkContext, 0)
                )
            }
            // Video editor counterpart of selectors 0 to 2, using action ids 14 and 15 and a
            // StoryLinkLambda for the link layer.
            3 -> {
                StoryVideoEditorFragment.updateDeleteZone(
                    `$host` as StoryVideoEditorFragment,
                    `$layerContainer` as ImageView,
                    progress as Boolean,
                    FragmentActionLambda(`$host`, 14, `$initialContext` as PictureContext)
                )
            }
            4 -> {
                StoryVideoEditorFragment.updateDeleteZone(
                    `$host` as StoryVideoEditorFragment,
                    `$layerContainer` as ImageView,
                    progress as Boolean,
                    FragmentActionLambda(`$host`, 15, `$initialContext` as InputContext)
                )
            }
            5 -> {
                StoryVideoEditorFragment.updateDeleteZone(
                    `$host` as StoryVideoEditorFragment,
                    `$layerContainer` as MaterialTextView,
                    progress as Boolean,
                    StoryLinkLambda(`$host`, `$initialContext` as LinkContext, 0)
                )
            }
            6 -> {
                val host = `$host` as ObserverHost
                val observers = host.keys
                val holder = (`$layerContainer` as ViewModelHolder)
                // Duplicate guard: if any existing pair's first element equals the holder key, the
                // whole step is skipped, so repeated calls for the same key do nothing.
                val hasKey = observers.any { it.first == holder.key }
                // A null argument also skips everything, including the clear below.
                if (progress != null && !hasKey) {
                    val tmpStoreOwner = holder.storeOwner()
                    // The store is cleared before the lifecycle check, so it is emptied even when
                    // nothing is handed to the lifecycle afterwards.
                    tmpStoreOwner.clear()
                    // The factory result goes to the lifecycle's `a` only when its `d` compares at
                    // or above CREATED; an earlier state adds nothing.
                    tmpStoreOwner.lifecycle.let { lifecycle ->
                        if (lifecycle.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                            lifecycle.a(
                                host.factory(
                                    (`$initialContext` as ArgHolder)
                                )
                            )
                        }
                    }
                }
            }
            // Same steps as selector 6, but keyed on the host's items and built with itemFactory.
            7 -> {
                val host = `$host` as ItemObserverHost
                val items = host.items
                val holder = (`$layerContainer` as ViewModelHolder)
                val hasKey = items.any { it.first == holder.key }
                if (progress != null && !hasKey) {
                    val tmpStoreOwner = holder.storeOwner()
                    tmpStoreOwner.clear()
                    tmpStoreOwner.lifecycle.let { lifecycle ->
                        if (lifecycle.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                            lifecycle.a(
                                host.itemFactory(
                                    (`$initialContext` as ArgHolder)
                                )
                            )
                        }
                    }
                }
            }
            8 -> {
                // The argument is a nullable LoadRequest, and either fetcher may be null; the
                // write result is returned unchanged instead of Unit.
                return RemoteKeysWriter.write(
                    `$host` as RemoteKeysWriter,
                    progress as LoadRequest?,
                    (`$layerContainer` as DialogCheckFetcher?),
                    `$initialContext` as DialogCheckFetcher?
                )
            }
            9 -> {
                // The captured element is skipped when it is the Defaults.marker sentinel.
                // Otherwise the source's onUndeliveredElement and the element go to
                // UndeliveredHelper.create, and a non-null exception is reported with the holder's
                // context.
                if (`$host` !== Defaults.marker) {
                    val source = `$layerContainer` as UndeliveredSource
                    val context = (`$initialContext` as ContextHolder).context
                    val exception = UndeliveredHelper.create(source.onUndeliveredElement, `$host`, null)
                    if (exception != null) {
                        CoroutineBuilders.handleException(exception, context)
                    }
                }
            }
            10 -> {
                // Same reporting as selector 9, but the handler, element and context are captured
                // directly and there is no sentinel check.
                @Suppress("UNCHECKED_CAST")
                val exception = UndeliveredHelper.create(
                    `$host` as (Any?) -> Unit,
                    `$layerContainer`,
                    null
                )
                if (exception != null) {
                    CoroutineBuilders.handleException(exception, `$initialContext` as CoroutineContext)
                }
            }
            11 -> {
                // The argument is the sheet builder. The option gets a fixed resource id, and its
                // action calls back into the comments fragment with the two captured strings and
                // code 11.
                val builder = progress as OptionsSheetBuilder
                OptionsSheetBuilder.addOptionById(
                    builder,
                    2132017273,
                    AuthorizedCommentLambda(
                        `$host` as AuthorizedBaseCommentsFragment,
                        `$layerContainer` as String,
                        `$initialContext` as String,
                        11
                    )
                )
            }
            12 -> {
                val button = progress as View
                val fragment = `$host` as BasePublicationContentDescriptionFragment
                // The button starts disabled. The watcher is attached before setText, so the
                // initial description already passes through it, and the watcher holds the button,
                // binding and fragment.
                button.setEnabled(false)
                val multiLayoutBinding =
                    (`$layerContainer` as MultiLayoutBinding)
                val multiLayoutBinding2 = multiLayoutBinding
                (multiLayoutBinding2.etDescription as TextInputEditText).addTextChangedListener(
                    DescriptionTextWatcher(
                        button,
                        multiLayoutBinding,
                        fragment
                    )
                )
                (multiLayoutBinding2.etDescription as TextInputEditText).setText(
                    (`$initialContext` as String)
                )
            }
            else -> {
                // The argument is the animation fraction; any Number is accepted and narrowed to
                // Float.
                val fraction = (progress as Number).toFloat()
                val start = `$host` as TransformSnapshot
                val stop = `$layerContainer` as TransformSnapshot
                val startScaleOrigin = start.scaleOrigin
                val stopScaleOrigin = stop.scaleOrigin
                val startScale = start.scale
                val stopScale = stop.scale
                // Scale origins may differ only when at least one side's scale equals
                // ScaleFactors.empty(). For example, an empty start scale around origin A and a
                // non-empty stop scale around B pass this check, and B is then used as the scale
                // origin.
                if (!TransformOrigins.equal(startScaleOrigin, stopScaleOrigin)) {
                    if (!ScaleValues.equal(startScale, ScaleFactors.empty()) &&
                        !ScaleValues.equal(stopScale, ScaleFactors.empty())
                    ) {
                        throw IllegalArgumentException(
                            "When both start and stop TransformCompat's scale are not empty, their scaleOrigin must be the same: start.scaleOrigin=" +
                                TransformOrigins.format(startScaleOrigin) + ", stop.scaleOrigin=" +
                                TransformOrigins.format(stopScaleOrigin)
                        )
                    }
                }
                val startRotationOrigin = start.rotationOrigin
                val stopRotationOrigin = stop.rotationOrigin
                val startRotation = start.rotation
                val stopRotation = stop.rotation
                // Rotation origins may differ only when at least one rotation is exactly 0.0f;
                // both non-zero with different origins throws.
                if (!TransformOrigins.equal(startRotationOrigin, stopRotationOrigin) &&
                    startRotation != 0.0f && stopRotation != 0.0f
                ) {
                    throw IllegalArgumentException(
                        "When both start and stop TransformCompat's rotation are not zero, their rotationOrigin must be the same: start.rotationOrigin=" +
                            TransformOrigins.format(startRotationOrigin) + ", stop.rotationOrigin=" +
                            TransformOrigins.format(stopRotationOrigin)
                    )
                }
                // The stop origin is only taken where the stop transform actually scales or rotates
                val scaleOrigin =
                    if (TransformOrigins.equal(startScaleOrigin, stopScaleOrigin) ||
                        ScaleValues.equal(stopScale, ScaleFactors.empty())
                    ) startScaleOrigin else stopScaleOrigin
                // Example: start rotation 0 around A and stop rotation 90 around B. The origins
                // differ and the stop rotation is non-zero, so B is used at every fraction,
                // including 0.
                val rotationOrigin =
                    if (!TransformOrigins.equal(startRotationOrigin, stopRotationOrigin) && stopRotation != 0.0f)
                        stopRotationOrigin else startRotationOrigin
                val scale = ScaleFactors.of(
                    Interpolation.lerp(ScaleValues.scaleX(startScale), ScaleValues.scaleX(stopScale), fraction),
                    Interpolation.lerp(ScaleValues.scaleY(startScale), ScaleValues.scaleY(stopScale), fraction)
                )
                val startOffset = start.offset
                val stopOffset = stop.offset
                val offset = Offsets.of(
                    Interpolation.lerp(OffsetValues.x(startOffset), OffsetValues.x(stopOffset), fraction),
                    Interpolation.lerp(OffsetValues.y(startOffset), OffsetValues.y(stopOffset), fraction)
                )
                val rotation = Interpolation.lerp(startRotation, stopRotation, fraction)
                // Scale, offset and rotation are interpolated per component, while both origins
                // are the chosen ones and are never interpolated.
                val snapshot = TransformSnapshot(scale, offset, rotation, scaleOrigin, rotationOrigin)
                val zoomTarget = (`$initialContext` as ZoomTarget)
                // Event collectors receive the fraction and snapshot before transformState holds
                // the new snapshot and before onTransformChanged runs.
                zoomTarget.events.emit(TransformProgress(fraction, snapshot))
                zoomTarget.transformState.updateState(null, snapshot)
                zoomTarget.onTransformChanged()
            }
        }
        // Every branch except selector 8 reaches this point and returns Unit.
        return Unit
    }
}
