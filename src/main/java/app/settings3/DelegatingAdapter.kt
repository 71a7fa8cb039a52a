/*
 * Routes calls from many unrelated callback interfaces to one stored object, target, and casts it
 * in each method to the type that method needs. Those types include an audio recorder controller,
 * an MKV/EBML extractor, menu presenters and popups, swipe and app-bar views, crash and log
 * handlers, and comment and share fragments. The three element handlers share the extractor's
 * state and depend on call order. handleElementStart creates the current track and resets
 * per-element fields, handleElementLong fills scalar fields, and readBlockData reads binary
 * payloads and steps a block state through 0, 1 and 2. log() replaces target, which changes what
 * saveStateForKey writes to.
 */
package app.settings3

import accessibility.ViewCommand
import analytics.AnalyticsBridge
import app.audio2.AudioRecordController
import app.chat.audio.PlaybackCallback
import app.chat.audio2.MediaItem
import app.comments.actions2.ToggleCallback
import app.data.dao.LogEntryTask
import app.data.dao.RoleDispatcher
import app.feed.AlbumInfo
import app.feed.ResolverHolder
import app.logging.Logger
import app.repository.MediaPagingSourceFactory
import app.repository.PinCommentContinuation
import app.repository.UnpinCommentContinuation
import app.subtitle.BundleSaver
import app.subtitle.KeyedBundleSaver
import app.ui.binding.ShareContentBinding
import arrays.LongCollector
import collections.ListWrapper
import colors.ColorInfoMapper
import core.IndexedIterator
import core.InsetsListener
import core.ViewHelpers
import core.WindowInsetsValue
import crash.CrashController
import crash.CrashLogHandler
import crash.CrashRecordTask
import crash.TaskWaiter
import direct.dialog.SwitchingFlow
import lanrirex.PagingDataReceiver
import lanrirex.SelectionPayload
import lanrirex.UserClickListener
import lanrirex.UserUiModel
import extractor.EncryptionKeyData
import extractor.NoSeekMap
import extractor.StreamInput
import flows.BlockFlow
import host.HostController
import host.ProviderEntry
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.MenuModelCallback
import menu.PresenterCallback
import menu.ShownMenuInfo
import menu.SubMenuModel
import mkv.MkvExtractor
import mkv.TrackInfo
import paging.PageSettings
import paging.PagedFlowBuilder
import paging.SourceFactoryAdapter
import queries.MediaQueries
import records.RecordingStarted
import records.SendRecordingTask
import recording.RecordControlListener
import runnables.IndexedRunnable
import settings.SettingsProvider
import tasks.TaskContinuation
import ui.sharecontent.ShareContentViewModel
import ui.widget.InsertMessageJob
import ui.widget.OverflowMenuPresenter
import ui.widget.ToolbarMenuCallbacks
import util.Checks

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.edit
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.cache.CacheDataSink

import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.torribex.live.R
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.MediaStoreAlbumPreview
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment

import java.io.EOFException
import java.io.InterruptedIOException
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

/**
 * Each interface method except log casts target to one fixed type, so a call whose cast does not
 * match the stored target fails with ClassCastException before doing any work.
 */
class DelegatingAdapter() :
    RecordControlListener,
    KeyedBundleSaver,
    Logger,
    BundleSaver,
    InsertMessageJob,
    InsetsListener,
    PresenterCallback,
    MenuModelCallback,
    TaskContinuation,
    ViewCommand,
    UserClickListener,
    PlaybackCallback {

    /**
     * Starts null when the no-argument constructor is used. JvmField exposes it to Java as a plain
     * field, and log() reassigns it at runtime.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) : this() {
        this.target = target
    }

    /**
     * The file name comes from the wall clock, so a call at 12345 ms asks for
     * "audio_msg_12345.m4a" in the "audio" storage area. If createFile returns null, no recordFile
     * is stored and no RecordingStarted event is posted.
     */
    override fun startRecording() {
        val viewModel = (target as AudioRecordController).viewModel
        val fileCreator = viewModel.audioFileCreator
        val fileName = "audio_msg_${System.currentTimeMillis()}"
        val fileStorage = fileCreator.fileStorage
        val file = fileStorage.createFile(fileName + ".m4a", "audio")
        if (file != null) {
            viewModel.recordFile = file
            viewModel.events.post(RecordingStarted(file))
        }
    }

    /**
     * The task argument plays no part; the result, and any exception, come straight from the
     * Callable held in target.
     */
    override fun callTask(task: Task<*>?): Any? {
        return (target as Callable<*>).call()
    }

    /**
     * Stops the recorder and then clears view-model state through resetRecording. The recorded
     * file is not passed on, unlike stopAndDiscardRecording, which hands it to SendRecordingTask.
     */
    override fun stopAndReleaseRecorder() {
        val controller = target as AudioRecordController
        val recorderState = controller.recorder()
        val recorder = recorderState.mediaRecorder
        // If stop throws a RuntimeException, reset still runs in the catch, so the timers below
        // are cancelled on both paths.
        try {
            recorder.stop()
            recorder.reset()
        } catch (e: RuntimeException) {
            recorder.reset()
        }
        recorderState.durationTicker.cancel()
        recorderState.countdown.cancel()
        controller.viewModel.resetRecording()
    }

    @Throws(
        ParserException::class,
        DataSourceException::class,
        CacheDataSink.CacheDataSinkException::class,
        EOFException::class,
        InterruptedIOException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Handles binary EBML elements. Ids 161 and 163 fall through to the block parser below, and
     * every other id is handled by the when and then returns. A negative size is rejected first,
     * so no array is ever allocated with a negative length.
     */
    fun readBlockData(id: Int, contentSize: Int, input: StreamInput) {
        val extractor = target as MkvExtractor
        val tracks = extractor.tracks
        if (contentSize < 0) {
            throw ParserException.a(null, "Invalid element size: $contentSize")
        }
        if (id != 161 && id != 163) {
            when (id) {
                165 -> {
                    // Reads the payload only while a block header has been parsed (state 2), the
                    // block's additional id is 4 and the block's track codec is "V_VP9". In every
                    // other state-2 case the bytes are skipped.
                    if (extractor.blockState == 2) {
                        val track = tracks.get(extractor.blockTrackNumber) as TrackInfo?
                        if (extractor.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                            val additionalData = extractor.blockAdditionalData
                            additionalData.reset(contentSize)
                            input.readFully(additionalData.data, 0, contentSize, false)
                        } else {
                            input.skipFully(contentSize)
                        }
                    }
                }

                // Depends on handleElementLong id 16871 having already stored blockAddIdType. The
                // bytes are kept only for the two listed type values and are otherwise skipped.
                16877 -> {
                    extractor.assertInTrackEntry(id)
                    val track = extractor.currentTrack
                    val addIdType = track.blockAddIdType
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize)
                    } else {
                        val bytes = ByteArray(contentSize)
                        track.dolbyVisionConfigBytes = bytes
                        input.readFully(bytes, 0, contentSize, false)
                    }
                }

                // The array is attached to the track before readFully fills it in place, so the
                // track holds the same object that receives the data.
                16981 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.sampleStrippedBytes = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }

                // Unlike the neighbouring cases, this reads the bytes before checking for a track
                // entry, so the input is consumed even when assertInTrackEntry throws.
                18402 -> {
                    val bytes = ByteArray(contentSize)
                    input.readFully(bytes, 0, contentSize, false)
                    extractor.assertInTrackEntry(id)
                    extractor.currentTrack.cryptoData = EncryptionKeyData(1, 0, 0, bytes)
                }

                // The ID is right-aligned in a zeroed 4-byte scratch so that readUnsignedInt
                // yields its big-endian value. For example, two bytes 0x15 0x49 become 00 00 15
                // 49, which is 5449. Values of 2^31 or more turn negative in toInt.
                21419 -> {
                    if (contentSize > 4) {
                        throw ParserException.a(null, "Invalid SeekID size: $contentSize")
                    }
                    val seekId = extractor.seekIdScratch
                    Arrays.fill(seekId.data, 0.toByte())
                    input.readFully(seekId.data, 4 - contentSize, contentSize, false)
                    seekId.setPosition(0)
                    extractor.seekEntryId = seekId.readUnsignedInt().toInt()
                }

                25506 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.codecPrivate = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }

                30322 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.projectionData = bytes
                    input.readFully(bytes, 0, contentSize, false)
                }

                else -> throw ParserException.a(null, "Unexpected id: $id")
            }
            return
        }

        // State 0 means a new block. The track number varint is read once, its byte length is kept
        // for the size arithmetic below, and the state moves to 1 so that this part is not
        // repeated for the same block.
        val scratch = extractor.scratch
        if (extractor.blockState == 0) {
            val varintReader = extractor.varintReader
            extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
            extractor.blockTrackNumberLength = varintReader.lastLength
            extractor.blockDurationUs = -9223372036854775807L
            extractor.blockState = 1
            scratch.reset(0)
        }
        // A track number missing from tracks skips the whole block at the end of this method.
        val track = tracks.get(extractor.blockTrackNumber) as TrackInfo?
        if (track != null) {
            Objects.requireNonNull(track.trackOutput)
            // State 1 reads the three bytes after the track number: two for the timecode and one
            // flag byte. Bits 1 and 2 of the flag byte give the lacing, so a flag byte 0x86 gives
            // (134 & 6) >> 1 = 3.
            if (extractor.blockState == 1) {
                extractor.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing there is one sample, sized as the content minus the track number
                // bytes and the 3 header bytes. For contentSize 100 and a 1-byte track number,
                // that is 96.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // The sizes array is reused when it is large enough. Otherwise it grows to
                        // at least double its length; old contents are not copied because every
                        // slot needed is rewritten.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    // The fourth header byte holds the sample count minus one, so 0x02 means 3
                    // samples.
                    extractor.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    var scratchOffset = 4
                    if (lacing != 2) {
                        // scratchOffset counts header bytes requested into scratch so far and
                        // starts after the 4 fixed bytes. Each loop pass requests one more byte
                        // and indexes it.
                        if (lacing == 1) {
                            // Each size is a run of 255 bytes closed by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var lastIndex = 0
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextOffset = scratchOffset + 1
                                    extractor.readScratch(input, nextOffset)
                                    val value = scratch.data[scratchOffset].toInt() and 0xff
                                    // Bytes accumulate until one is below 255, so the byte pair
                                    // 255, 10 gives a size of 265.
                                    extractor.blockSampleSizes[sampleIndex] += value
                                    val size = extractor.blockSampleSizes[sampleIndex]
                                    scratchOffset = nextOffset
                                    if (value != 255) {
                                        totalSize += size
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample's size is whatever remains of the content. With
                            // contentSize 600, a 1-byte track number, and earlier sizes 265 (two
                            // bytes) and 100 (one byte), scratchOffset is 7 and the last size is
                            // 600 - 1 - 7 - 365 = 227.
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - scratchOffset - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(null, "Unexpected lacing value: $lacing")
                            }
                            // Sizes after the first are signed varint differences to the previous one.
                            var sampleIndex = 0
                            var totalSize = 0
                            var lastIndex = 0
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                var readPosition = scratchOffset + 1
                                extractor.readScratch(input, readPosition)
                                // A zero first byte has no leading 1 bit to mark the varint
                                // length, so the size cannot be decoded.
                                if (scratch.data[scratchOffset].toInt() == 0) {
                                    throw ParserException.a(null, "No valid varint length mask found")
                                }
                                var lengthIndex = 0
                                var encodedSize = 0L
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        encodedSize = 0L
                                        scratchOffset = readPosition
                                        break
                                    }
                                    // lengthIndex is the position of the first set bit from the
                                    // top. The varint is lengthIndex + 1 bytes long, and that
                                    // marker bit is masked off before the later bytes are appended
                                    // big-endian.
                                    val mask = 1 shl (7 - lengthIndex)
                                    if ((scratch.data[scratchOffset].toInt() and mask) == 0) {
                                        lengthIndex++
                                        continue
                                    }
                                    val end = readPosition + lengthIndex
                                    extractor.readScratch(input, end)
                                    encodedSize = (scratch.data[scratchOffset].toInt() and 0xff and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        encodedSize = (encodedSize shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Later sizes are stored with a bias of 2^(7*len+6) - 1 so
                                        // they can be negative. A one-byte 0xBF gives 63 - 63 = 0,
                                        // meaning the same size as the previous sample, and 0x81
                                        // gives 1 - 63 = -62.
                                        encodedSize -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                    }
                                    scratchOffset = end
                                    break
                                }
                                // The range check runs before toInt, so a difference that does not
                                // fit in an Int is rejected instead of wrapping.
                                if (encodedSize < -2147483648L || encodedSize > 2147483647L) {
                                    throw ParserException.a(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = encodedSize.toInt()
                                val currentSizes = extractor.blockSampleSizes
                                // Each decoded value after the first is added to the previous
                                // size. For example, a first size of 200 (0x40 0xC8) followed by a
                                // 0xBF difference gives 200 again.
                                if (sampleIndex != 0) {
                                    sampleSize += currentSizes[sampleIndex - 1]
                                }
                                currentSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                            }
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - scratchOffset - totalSize
                        }
                    } else {
                        // All samples of the block have the same size.
                        val frameSize = contentSize - extractor.blockTrackNumberLength - 4
                        val count = extractor.blockSampleCount
                        Arrays.fill(sizes, 0, count, frameSize / count)
                    }
                }
                val sampleSizes = extractor.blockSampleSizes
                for (i in 0 until extractor.blockSampleCount) {
                    // Any negative size, for example when the header implies more bytes than
                    // contentSize holds, rejects the block before any sample data is written.
                    if (sampleSizes[i] < 0) {
                        throw ParserException.a(null, "Invalid block sample size: ${sampleSizes[i]}")
                    }
                }
                val data = scratch.data
                // The high byte is sign-extended and the low byte is not, so the relative timecode
                // is a signed 16-bit value: 0xFF 0xFE gives -2. It is scaled and added to the
                // cluster time set by handleElementLong id 231.
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xff) or high
                val clusterTime = extractor.clusterTimecodeUs
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTime
                // The flag is 1 for tracks of type 2, or for id 163 when the top bit of the flag
                // byte is set. Every other case gets 0.
                extractor.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // Moving to state 2 means the header is done. blockSampleIndex restarts at 0 for
                // the sample loops, and a later id 165 element can attach additional data to this
                // block.
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // Id 163 writes and commits each sample in turn. Sample i is timed at blockTimeUs + i
            // * defaultSampleDurationNs / 1000; index 2 with 20,000,000 ns adds 40,000 us. The
            // state then returns to 0 for the next block.
            if (id == 163) {
                while (true) {
                    val index = extractor.blockSampleIndex
                    if (index >= extractor.blockSampleCount) {
                        break
                    }
                    val written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index], false)
                    val blockTime = extractor.blockTimeUs
                    extractor.commitSample(
                        track,
                        extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime,
                        extractor.blockFlags,
                        written,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // For id 161, each sample is written with the last argument true and the returned
            // value replaces its stored size. No commit happens here, and blockState stays at 2.
            while (true) {
                val index = extractor.blockSampleIndex
                if (index >= extractor.blockSampleCount) {
                    return
                }
                val sizes = extractor.blockSampleSizes
                sizes[index] = extractor.writeSampleData(input, track, sizes[index], true)
                extractor.blockSampleIndex++
            }
        }
        // Skips the rest of a block for an unknown track. The track number bytes were already
        // consumed in state 0, so only the remainder is skipped.
        input.skipFully(contentSize - extractor.blockTrackNumberLength)
        extractor.blockState = 0
    }

    /**
     * Returns the stored key, or creates a random UUID when the stored value is missing or blank
     * and persists it through the KTX edit block, which applies rather than commits. Later calls
     * then return that same value.
     */
    fun getOrCreateAppLocalKey(): String {
        val holder = target as RoleDispatcher
        var existingKey = holder.preferences.getString("APP_LOCAL_KEY", null)
        if (existingKey.isNullOrBlank()) {
            existingKey = UUID.randomUUID().toString()
            holder.preferences.edit {
                putString("APP_LOCAL_KEY", existingKey)
            }
        }
        return existingKey
    }

    @Throws(ParserException::class)
    fun handleElementLong(id: Int, content: Long) {
        val extractor = target as MkvExtractor
        when (id) {
            // The version and encoding checks each accept exactly one value, except
            // DocTypeReadVersion, which accepts 1 or 2. Any other value aborts parsing with
            // ParserException.
            20529 -> if (content != 0L) {
                throw ParserException.a(null, "ContentEncodingOrder $content not supported")
            }

            20530 -> if (content != 1L) {
                throw ParserException.a(null, "ContentEncodingScope $content not supported")
            }

            131 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.type = content.toInt()
            }

            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagDefault = content == 1L
            }

            // Stored per block and reset by readBlockData when a new block starts in state 0.
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(content)

            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = content.toInt()
            }

            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = content.toInt()
            }

            179 -> {
                extractor.assertInCues(id)
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(content))
            }

            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = content.toInt()
            }

            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = content.toInt()
            }

            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(content)

            238 -> extractor.blockAdditionalId = content.toInt()

            // Only the first cluster position inside each cue point is kept. The flag is cleared
            // again by handleElementStart id 187.
            241 -> if (!extractor.cueClusterPositionSeen) {
                extractor.assertInCues(id)
                extractor.cueClusterPositions.add(content)
                extractor.cueClusterPositionSeen = true
            }

            // Only the presence of this element counts, and its value is ignored.
            // handleElementStart id 160 clears the flag for each new block group.
            251 -> extractor.blockHasReferenceBlock = true

            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = content.toInt()
            }

            16980 -> if (content != 3L) {
                throw ParserException.a(null, "ContentCompAlgo $content not supported")
            }

            17029 -> if (content < 1L || content > 2L) {
                throw ParserException.a(null, "DocTypeReadVersion $content not supported")
            }

            17143 -> if (content != 1L) {
                throw ParserException.a(null, "EBMLReadVersion $content not supported")
            }

            18401 -> if (content != 5L) {
                throw ParserException.a(null, "ContentEncAlgo $content not supported")
            }

            18408 -> if (content != 1L) {
                throw ParserException.a(null, "AESSettingsCipherMode $content not supported")
            }

            // The stored position is absolute: it adds the segment content position set by
            // handleElementStart id 408125543, so that element must be seen first.
            21420 -> extractor.seekEntryPosition = content + extractor.segmentContentPosition

            21432 -> {
                val mode = content.toInt()
                extractor.assertInTrackEntry(id)
                // Remaps 0, 1, 3 and 15 to 0, 2, 1 and 3. Any other value leaves stereoMode
                // unchanged, which is -1 from track creation.
                when (mode) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = content.toInt()
            }

            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = content.toInt()
            }

            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = content.toInt()
            }

            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagForced = content == 1L
            }

            21938 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                track.hasColorInfo = true
                // Any bits-per-channel value also marks the track as having colour info.
                track.bitsPerChannel = content.toInt()
            }

            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = content.toInt()
            }

            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = content
            }

            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = content
            }

            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = content.toInt()
            }

            30114 -> extractor.blockDiscardPaddingNs = content

            30321 -> {
                extractor.assertInTrackEntry(id)
                // Only values 0 through 3 are copied. Others keep the -1 default set when the
                // track was created.
                when (content.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                extractor.assertInTrackEntry(id)
                // Narrowed with toInt, so a value above Int.MAX_VALUE wraps. readBlockData uses
                // this field for per-sample time offsets.
                extractor.currentTrack.defaultSampleDurationNs = content.toInt()
            }

            2807729 -> extractor.timecodeScale = content

            21945 -> {
                extractor.assertInTrackEntry(id)
                when (content.toInt()) {
                    // Swaps 1 and 2, and any other value leaves colorRange unchanged.
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }

            21946 -> {
                extractor.assertInTrackEntry(id)
                val colorTransfer = ColorInfoMapper.transferFromIso(content.toInt())
                // A mapper result of -1 leaves the current transfer in place. Unlike id 21947,
                // this case does not set hasColorInfo.
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer
                }
            }

            21947 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfoMapper.colorSpaceFromIso(content.toInt())
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace
                }
            }

            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = content.toInt()
            }

            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = content.toInt()
            }

            else -> {
            }
        }
    }

    fun flushPendingWork() {
        (target as HostController).controller.executePending()
    }

    /**
     * Runs under the controller's monitor, so concurrent crashes are recorded one at a time. The
     * thread blocks until the submitted CrashRecordTask finishes, and any exception from waiting
     * is swallowed so the handler still returns.
     */
    fun recordUncaughtCrash(settings: SettingsProvider?, thread: Thread, error: Throwable?) {
        val controller = target as CrashController
        synchronized(controller) {
            Objects.toString(error)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val pending = controller.worker.submitTask(
                CrashRecordTask(controller, currentTimeMillis, error, thread, settings)
            )
            try {
                TaskWaiter.await(pending)
            } catch (e: Exception) {
            }
        }
    }

    @Throws(ParserException::class)
    fun handleElementStart(elementId: Int, contentPosition: Long, contentSize: Long) {
        val extractor = target as MkvExtractor
        Checks.ensureNotNull(extractor.output)
        when (elementId) {
            160 -> {
                extractor.blockHasReferenceBlock = false
                extractor.blockDiscardPaddingNs = 0L
            }

            174 -> {
                // A fresh track becomes currentTrack, which every later assertInTrackEntry handler
                // writes into. Many fields start at -1, and the mapping cases in handleElementLong
                // leave -1 in place when a value is not recognised.
                val track = TrackInfo()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                extractor.currentTrack = track
            }

            187 -> extractor.cueClusterPositionSeen = false

            19899 -> {
                // Cleared before the child ids 21419 and 21420 fill in the ID and position of this
                // seek entry.
                extractor.seekEntryId = -1
                extractor.seekEntryPosition = -1L
            }

            20533 -> {
                extractor.assertInTrackEntry(elementId)
                extractor.currentTrack.hasContentEncryption = true
            }

            21968 -> {
                extractor.assertInTrackEntry(elementId)
                extractor.currentTrack.hasColorInfo = true
            }

            408125543 -> {
                val segmentPosition = extractor.segmentContentPosition
                // A repeated start at the same content position is accepted. Only a second segment
                // at a different position is rejected.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.a(null, "Multiple Segment elements not supported")
                }
                extractor.segmentContentPosition = contentPosition
                extractor.segmentContentSize = contentSize
            }

            475249515 -> {
                // Each such element replaces both cue lists with new collectors, so cue data from
                // an earlier element is discarded.
                extractor.cueTimesUs = LongCollector(14)
                extractor.cueClusterPositions = LongCollector(14)
            }

            // Runs at most once per extractor. With cue seeking enabled and a known cues position
            // it only raises seekForCues. Otherwise it publishes a NoSeekMap with the current
            // duration and sets sentSeekMap so that it is not published again.
            524531317 -> if (!extractor.sentSeekMap) {
                if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
                    extractor.seekForCues = true
                } else {
                    extractor.output.publishSeekMap(NoSeekMap(extractor.durationUs))
                    extractor.sentSeekMap = true
                }
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        // Closing a submenu also closes its parent's root menu, passing false. After that the
        // close is forwarded to the presenter's callback when one exists.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as OverflowMenuPresenter).callback
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing)
        }
    }

    override fun dismissView(view: View?): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.w(view)
        var isRtl = false
        // When w(view) returns true, the view is shifted a full width and hidden. Direction 0 in
        // RTL, or direction 1 in LTR, moves it left, so a 300-pixel view with direction 0 in LTR
        // moves +300. Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        if (canDismiss) {
            ViewHelpers.viewMap
            if (view!!.layoutDirection == 1) {
                isRtl = true
            }
            val swipeDirection = behavior.e
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.b
            if (listener != null) {
                listener.dismissed(view)
            }
            return true
        }
        return false
    }

    /**
     * Stops the recorder the same way as stopAndReleaseRecorder, then passes any recorded file to
     * SendRecordingTask. resetRecording is not called on this path.
     */
    override fun stopAndDiscardRecording() {
        val controller = target as AudioRecordController
        val recorderState = controller.recorder()
        val recorder = recorderState.mediaRecorder
        try {
            recorder.stop()
            recorder.reset()
        } catch (e: RuntimeException) {
            recorder.reset()
        }
        recorderState.durationTicker.cancel()
        recorderState.countdown.cancel()
        val viewModel = controller.viewModel
        val file = viewModel.recordFile
        if (file != null) {
            viewModel.launchSafeWithoutLoading(SendRecordingTask(viewModel, file, null))
        }
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        val listener = (target as ActionMenuView).z
        if (listener != null) {
            // Providers are asked in order and the first to return true stops the loop. The result
            // is false both when z is unset and when no provider handles the selection.
            for (entry in (listener as ToolbarMenuCallbacks).toolbar.menuHost.providers) {
                if ((entry as ProviderEntry).provider.handleSelection()) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun openSubmenuDelayed(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadingPopup
        // Clears every pending callback (null token matches all) before looking for the menu. A
        // menu that is not currently shown posts nothing.
        popup.handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (shownMenus[i] as ShownMenuInfo).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        // The menu shown after this one is passed along, or null when this menu is the last one
        // shown.
        val nextInfo = if (nextIndex < shownMenus.size) shownMenus[nextIndex] as ShownMenuInfo else null
        val runnable = IndexedRunnable(this, nextInfo, item, menu, 9)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posted 200 ms ahead with the menu as its token, which lets cancelSubmenu remove exactly
        // this pending runnable.
        popup.handler.postAtTime(runnable, menu, uptime)
    }

    override fun cancelSubmenu(menu: MenuModel?, item: MenuEntry?) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Toggles the selection of the first UserUiModel in the adapter snapshot whose uuid matches,
     * and notifies that adapter position with a SelectionPayload. If no user matches, nothing
     * changes.
     */
    override fun toggleUserMute(position: Int, userUuid: String, nickname: String) {
        val fragment = target as BaseShareContentFragment
        val snapshot = (fragment.adapterLazy.value as PagingDataReceiver).currentItems()
        val users = ArrayList<UserUiModel>()
        val iterator = IndexedIterator(3, snapshot)
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element is UserUiModel) {
                users.add(element)
            }
        }
        val user = users.firstOrNull { it.userUuid == userUuid }
        if (user != null) {
            user.selected = !user.selected
            val selected = user.selected
            val payload = SelectionPayload(selected)
            (fragment.adapterLazy.value as PagingDataReceiver).updateItem(position, payload)
            val viewModel = fragment.getShareViewModel() as ShareContentViewModel
            val selectedUsers = viewModel.selectedUsers
            // Keeps selectedUsers in step with the toggle: the uuid is removed when present and
            // added with the nickname otherwise.
            if (selectedUsers.containsKey(userUuid)) {
                selectedUsers.remove(userUuid)
            } else {
                selectedUsers.put(userUuid, nickname)
            }
            val binding = fragment.binding!! as ShareContentBinding
            val hasSelection = (fragment.getShareViewModel() as ShareContentViewModel).selectedUserIds().isNotEmpty()
            // The send button is enabled only while at least one id is selected, and the selection
            // info is shown only while the map is non-empty.
            binding.sendButton.isEnabled = hasSelection
            val currentBinding = fragment.binding!! as ShareContentBinding
            currentBinding.selectionInfo.visibility =
                if ((fragment.getShareViewModel() as ShareContentViewModel).selectedUsers.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A null target does nothing. Otherwise the event JSON is prefixed with "$A$:", stamped with
     * milliseconds since core.startTime and queued on the controller's worker. A JSONException
     * drops the event, and a null bundle throws at bundle!!.
     */
    override fun saveStateForKey(bundle: Bundle?, eventName: String?) {
        val handler = target as CrashLogHandler?
        if (handler != null) {
            try {
                val jsonPayload = "\$A\$:" + buildEventJson(bundle!!, eventName)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogEntryTask(controller, elapsed, jsonPayload, 1)
                controller.worker.submit(task)
            } catch (e: JSONException) {
            }
        }
    }

    override fun onSubMenuSelected(subMenu: MenuModel?): Boolean {
        val presenter = target as OverflowMenuPresenter
        // Returns false for the presenter's own menu. For a submenu, its item id is stored in
        // openSubMenuId before the callback decides, with false when there is no callback.
        if (subMenu === presenter.menu) {
            return false
        }
        presenter.openSubMenuId = (subMenu as SubMenuModel).item.itemId
        val callback = presenter.callback
        return callback?.onSubMenuSelected(subMenu) ?: false
    }

    override fun onMenuInternalClosed(menu: MenuModel?) {
        // Forwards only when u is set; otherwise the close is ignored.
        val callbacks = (target as ActionMenuView).u
        if (callbacks != null) {
            callbacks.onMenuInternalClosed(menu)
        }
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsValue?): WindowInsetsValue? {
        val appBar = target as AppBarLayout
        ViewHelpers.viewMap
        // Insets are kept only when the app bar fits system windows. g is reassigned, and a redraw
        // and relayout are requested, only when the result differs from g; Objects.equals treats
        // two nulls as equal.
        val newInsets = if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.g, newInsets)) {
            appBar.g = newInsets
            appBar.setWillNotDraw(!(appBar.u != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        // The incoming insets are always returned unchanged, whatever was stored.
        return insets
    }

    /**
     * Sends the bundle as an event with the literal values "clx" and "_ae".
     */
    override fun saveState(bundle: Bundle?) {
        (target as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    override fun onProgress(progress: Float) {
        (target as BaseCommentsFragment).audioRecordHelper.setProgress(progress)
    }

    override fun onStateChanged(item: MediaItem, shouldResetProgress: Boolean) {
        val fragment = target as BaseCommentsFragment
        // When the flag is true, the call toggles playback: the item pauses if it is already
        // active and plays otherwise. When the flag is false, playback stops.
        if (shouldResetProgress) {
            if (fragment.audioRecordHelper.isActive(item.itemId)) {
                fragment.audioRecordHelper.pause()
            } else {
                fragment.audioRecordHelper.play(item)
            }
        } else {
            fragment.audioRecordHelper.stop()
        }
    }

    /**
     * Replaces target with the given handler, which may be null. saveStateForKey then writes to
     * it, and with null it writes nothing.
     */
    override fun log(logger: CrashLogHandler?) {
        target = logger
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
