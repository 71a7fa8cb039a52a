/*
 * Decides which subtitle MIME types are handled, builds the decoder for each one and reports a
 * per-format cue-replacement value. The same eight MIME types appear in supportsFormat,
 * createDecoder and getCueReplacementBehavior, so adding a format means updating all three, or the
 * later two will throw for it. A companion helper wraps a Dialog into a selectable UI model.
 */
package app.subtitle

import android.os.Bundle
import android.util.Log

import com.torribex.live.domain.models.direct.Dialog

import dialog.models.DialogSelectableUiModel

import java.util.Objects


import text.SubtitleDecoder
import text.SubtitleDecoderFactory

import state.StateProvider

import media.FormatInfo

import dvb.DvbSubtitleDecoder

import decoders.PgsSubtitleDecoder

import extractor.Mp4VttDecoder

import vtt.VttDecoder

import tx3g.Tx3gDecoder

import v1.SsaDecoder

import subrip.SubripDecoder

import ttml.TtmlDecoder

class SubtitleSupport : SubtitleDecoderFactory, BundleSaver, StateProvider {
    override fun supportsFormat(format: FormatInfo): Boolean {
        // Objects.equals tolerates a null sampleMimeType, so a format without a MIME type is
        // reported unsupported rather than throwing.
        return Objects.equals(format.sampleMimeType, "text/x-ssa")
                || Objects.equals(format.sampleMimeType, "text/vtt")
                || Objects.equals(format.sampleMimeType, "application/x-mp4-vtt")
                || Objects.equals(format.sampleMimeType, "application/x-subrip")
                || Objects.equals(format.sampleMimeType, "application/x-quicktime-tx3g")
                || Objects.equals(format.sampleMimeType, "application/pgs")
                || Objects.equals(format.sampleMimeType, "application/dvbsubs")
                || Objects.equals(format.sampleMimeType, "application/ttml+xml")
    }

    override fun createDecoder(format: FormatInfo): SubtitleDecoder {
        // Several decoders take format.initializationData, so the format must carry whatever setup
        // bytes those decoders read. Any MIME type not listed throws IllegalArgumentException.
        return when (val mimeType = format.sampleMimeType) {
            "text/vtt" -> VttDecoder()
            "text/x-ssa" -> SsaDecoder(format.initializationData)
            "application/x-mp4-vtt" -> Mp4VttDecoder(1)
            "application/x-subrip" -> SubripDecoder()
            "application/x-quicktime-tx3g" -> Tx3gDecoder(format.initializationData)
            "application/pgs" -> PgsSubtitleDecoder(9)
            "application/dvbsubs" -> DvbSubtitleDecoder(format.initializationData)
            "application/ttml+xml" -> TtmlDecoder()
            else -> throw IllegalArgumentException("Unsupported MIME type: " + mimeType)
        }
    }

    override fun getCueReplacementBehavior(format: FormatInfo): Int {
        // The eight supported types split into two groups, returning 1 or 2. Unlisted types throw,
        // as in createDecoder.
        return when (val mimeType = format.sampleMimeType) {
            "text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            "application/x-mp4-vtt", "application/x-quicktime-tx3g", "application/pgs", "application/dvbsubs" -> 2
            else -> throw IllegalArgumentException("Unsupported MIME type: " + mimeType)
        }
    }

    override fun saveState(outState: Bundle) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    companion object {
        @JvmStatic
        fun toDialogItem(dialog: Dialog): DialogSelectableUiModel {
            return DialogSelectableUiModel(dialog, true)
        }
    }
}
