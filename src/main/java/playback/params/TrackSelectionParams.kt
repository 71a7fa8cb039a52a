/*
 * Immutable set of track-selection options read from a TrackSelectionParamsBuilder when it is
 * built, on top of the base parameters. equals compares the flags and then the per-renderer
 * disabled set and override maps. hashCode covers the base hash and the boolean flags only. Two
 * instances that differ only in renderer disabling or overrides hash alike, while equal instances
 * still hash equally.
 */
package playback.params

import android.util.SparseArray
import android.util.SparseBooleanArray
import trackselection.BaseTrackSelectionParams
import tracks.TrackGroupList
import util.MediaUtil

/**
 * Track selection parameters built from a [TrackSelectionParamsBuilder].
 */
class TrackSelectionParams(
    builder: TrackSelectionParamsBuilder
) : BaseTrackSelectionParams(builder) {
    @JvmField
    val allowMultipleTracks = builder.allowMultipleTracks

    @JvmField
    val allowAudioMixedChannels = builder.allowAudioMixedChannels

    @JvmField
    val allowVideoMixedMimeTypes = builder.allowVideoMixedMimeTypes

    /** Whether a renderer is disabled.  */
    @JvmField
    val rendererDisabled: SparseBooleanArray = builder.rendererDisabled

    /** Per renderer overrides.  */
    @JvmField
    val overridesByRenderer: SparseArray<Map<TrackGroupList, Any?>> = builder.overridesByRenderer

    @JvmField
    val forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate

    @JvmField
    val preferAudioLanguage = builder.preferAudioLanguage

    @JvmField
    val preferTextLanguage = builder.preferTextLanguage

    @JvmField
    val selectUndeterminedText = builder.selectUndeterminedText

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Matching on the exact runtime class means an instance of a subclass is never equal to
        // one of this class.
        if (other == null || TrackSelectionParams::class.java != other.javaClass) {
            return false
        }
        other as TrackSelectionParams
        // The base fields are compared first, and any difference there returns false before the
        // sparse arrays are read.
        if (!(super.equals(other) &&
                    allowMultipleTracks == other.allowMultipleTracks &&
                    allowAudioMixedChannels == other.allowAudioMixedChannels &&
                    allowVideoMixedMimeTypes == other.allowVideoMixedMimeTypes &&
                    forceHighestSupportedBitrate == other.forceHighestSupportedBitrate &&
                    preferAudioLanguage == other.preferAudioLanguage &&
                    preferTextLanguage == other.preferTextLanguage &&
                    selectUndeterminedText == other.selectUndeterminedText)
        ) {
            return false
        }

        // Every disabled renderer of this instance must also be present in the other one.
        val disabledCount = rendererDisabled.size()
        // Equal sizes plus every key found in the other means the two key sets are identical. Only
        // keys are compared, and the stored booleans are never read.
        if (other.rendererDisabled.size() != disabledCount) {
            return false
        }
        for (index in 0 until disabledCount) {
            if (other.rendererDisabled.indexOfKey(rendererDisabled.keyAt(index)) < 0) {
                return false
            }
        }

        val overridesCount = overridesByRenderer.size()
        if (other.overridesByRenderer.size() != overridesCount) {
            return false
        }
        for (index in 0 until overridesCount) {
            // Renderers are matched by key, not position, so the two arrays may hold their entries
            // in different internal order.
            val otherIndex = other.overridesByRenderer.indexOfKey(overridesByRenderer.keyAt(index))
            if (otherIndex < 0) {
                return false
            }
            val overrides = overridesByRenderer.valueAt(index)
            val otherOverrides = other.overridesByRenderer.valueAt(otherIndex)
            if (otherOverrides.size != overrides.size) {
                return false
            }
            for ((key, value) in overrides) {
                // containsKey separates a missing group from one mapped to null. For example, {g:
                // null} and {} differ in size, and {g: null} and {h: null} fail here.
                if (!otherOverrides.containsKey(key) || !MediaUtil.areEqual(value, otherOverrides[key])) {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Each boolean adds 0 or 1 after the running value is multiplied, so the flags are folded
        // in the order listed here.
        var result = super.hashCode() + 31
        result = result * 31 + (if (allowMultipleTracks) 1 else 0)
        result = result * 961 + (if (allowAudioMixedChannels) 1 else 0)
        result = result * 961 + (if (allowVideoMixedMimeTypes) 1 else 0)
        result = result * 28629151 + (if (forceHighestSupportedBitrate) 1 else 0)
        result = result * 31 + (if (preferAudioLanguage) 1 else 0)
        result = result * 31 + (if (preferTextLanguage) 1 else 0)
        result = result * 961 + (if (selectUndeterminedText) 1 else 0)
        return result * 31
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Runs once, when the companion object is first initialized.
         */
        init {
            TrackSelectionParams(TrackSelectionParamsBuilder())
            MediaUtil.intToKey(1000)
            MediaUtil.intToKey(1001)
            MediaUtil.intToKey(1002)
            MediaUtil.intToKey(1003)
            kotlin.jvm.internal.k_2.s(1004, 1005, 1006, 1007, 1008)
            kotlin.jvm.internal.k_2.s(1009, 1010, 1011, 1012, 1013)
            kotlin.jvm.internal.k_2.s(1014, 1015, 1016, 1017, 1018)
        }
    }
}
