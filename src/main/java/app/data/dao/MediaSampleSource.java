/*
 * Serves several unrelated roles through three untyped fields whose contents depend on which
 * constructor or setUp filled them, with each method casting them back. As a timed index it
 * searches a long[] in sink, and as a cue list it reads CueEntry items from source with paired
 * times in buffer. The String constructor plus setUp and consume write timestamped samples to an
 * output track. The BufferConfig constructor builds a refillable direct buffer with a pending byte
 * count, and the remaining members forward results and clean up tasks.
 */
package app.data.dao;

import android.os.CancellationSignal;

import app.callbacks.ResultDispatcher;
import app.callbacks.TimedEntries;
import app.concurrency.ViewUtils;
import app.coroutines2.InterceptingContinuation;
import app.database.SectionReader;
import app.database.TrackIdAllocator;
import app.di2.RoomSqlQuery;
import app.listeners.ResultListener;
import app.room.Preconditions;
import app.tasks.TaskRegistry;
import app.timeline.TimedIndex;

import com.google.android.gms.tasks.Task;
import com.torribex.live.data.database.AppDatabase_Impl;

import media.audio.SampleOutput;
import media.audio.TrackProvider;
import media.buffer.BufferConfig;
import media.format.FormatBuilder;
import media.format.FormatInfo;
import media.format.MimeTypeUtils;
import media.subtitle.CueEntry;
import media.text.TextCue;
import media.text.TextCueBuilder;
import media.util.Assertions;
import media.util.BuildInfo;
import media.util.ParsableBytes;
import media.util.TimestampOffsetter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaSampleSource implements SectionReader, TimedIndex, TimedEntries, ResultListener {
    public Object source;
    public Object buffer;
    public Object sink;

    @Override
    public int indexAfter(long time) {
        // Needs a sorted long[] in sink; the index binarySearch gives is returned only when it
        // lies inside the array, and -1 otherwise.
        long[] times = (long[]) this.sink;
        int index = BuildInfo.binarySearch(times, time, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public void consume(ParsableBytes data) {
        long sampleTimeUs;
        Assertions.checkNotNull((TimestampOffsetter) this.buffer);
        int sdkInt = BuildInfo.sdkInt;
        TimestampOffsetter offsetter = (TimestampOffsetter) this.buffer;
        synchronized (offsetter) {
            // Read under the offsetter's lock: with a known last raw timestamp the time is that
            // plus offsetUs, for example 1000 + 500 = 1500; otherwise firstSampleTimestampUs
            // supplies it.
            long lastRawTimestampUs = offsetter.lastRawTimestampUs;
            if (lastRawTimestampUs != -9223372036854775807L) {
                sampleTimeUs = lastRawTimestampUs + offsetter.offsetUs;
            } else {
                sampleTimeUs = offsetter.firstSampleTimestampUs();
            }
        }
        TimestampOffsetter offsetter2 = (TimestampOffsetter) this.buffer;
        long offsetUs;
        synchronized (offsetter2) {
            offsetUs = offsetter2.offsetUs;
        }
        // If either value equals the sentinel -9223372036854775807, nothing is written and the
        // bytes stay unread in data.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            FormatInfo formatInfo = (FormatInfo) this.source;
            // A changed offset rebuilds the format and sends it to the output before this sample.
            if (offsetUs != formatInfo.subsampleOffsetUs) {
                FormatBuilder builder = formatInfo.toBuilder();
                builder.subsampleOffsetUs = offsetUs;
                FormatInfo updated = new FormatInfo(builder);
                this.source = updated;
                ((SampleOutput) this.sink).setFormat(updated);
            }
            int size = data.bytesLeft();
            ((SampleOutput) this.sink).writeData(data, size, 0);
            ((SampleOutput) this.sink).writeMetadata(sampleTimeUs, 1, size, 0, null);
        }
    }

    @Override
    public void setUp(TimestampOffsetter offsetter, TrackProvider trackProvider, TrackIdAllocator allocator) {
        // Must run before consume, which needs buffer and sink, and source must already hold the
        // FormatInfo from the String constructor.
        this.buffer = offsetter;
        allocator.nextId();
        allocator.ensureReady();
        // 5 is the track type passed for this section's output
        SampleOutput output = trackProvider.trackFor(allocator.trackId, 5);
        this.sink = output;
        output.setFormat((FormatInfo) this.source);
    }

    @Override
    public long timeAt(int index) {
        Assertions.checkArgument(index >= 0);
        long[] times = (long[]) this.sink;
        Assertions.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public List entriesAt(long time) {
        ArrayList result = new ArrayList();
        ArrayList unplaced = new ArrayList();
        int placedIndex = 0;
        int entryIndex = 0;
        while (true) {
            List entries = (List) this.source;
            if (entryIndex >= entries.size()) {
                break;
            }
            // buffer holds two longs per entry, with the start at 2i and the end at 2i+1, and an
            // entry is active when start <= time < end. Example: times {0, 100, 50, 200} at time
            // 75 make both entries active.
            int timeIndex = entryIndex * 2;
            long[] times = (long[]) this.buffer;
            if (times[timeIndex] <= time) {
                timeIndex++;
                if (time < times[timeIndex]) {
                    CueEntry entry = (CueEntry) entries.get(entryIndex);
                    TextCue cue = entry.cue;
                    // cues without a line position are collected and stacked below
                    if (cue.line == -3.4028235E38f) {
                        unplaced.add(entry);
                    } else {
                        result.add(cue);
                    }
                }
            }
            entryIndex++;
        }
        // Positioned cues are added first in entry order. Unplaced ones are sorted, then given
        // lines -1, -2 and so on with lineType 1, so two unplaced cues get lines -1 and -2.
        Collections.sort(unplaced, new F1.I_2(23));
        for (; placedIndex < unplaced.size(); placedIndex++) {
            TextCueBuilder builder = ((CueEntry) unplaced.get(placedIndex)).cue.toBuilder();
            builder.line = -1 - placedIndex;
            builder.lineType = 1;
            result.add(builder.build());
        }
        return result;
    }

    @Override
    public int timeCount() {
        return ((long[]) this.sink).length;
    }

    /**
     * Returns the same buffer unchanged until it is drained; then it is cleared, limited to at
     * most the pending count, and that count is reduced by the new limit.
     */
    public ByteBuffer nextBuffer() {
        AtomicLong atomicLong = (AtomicLong) this.sink;
        long pending = atomicLong.get();
        ByteBuffer byteBuffer = (ByteBuffer) this.buffer;
        if (!byteBuffer.hasRemaining()) {
            byteBuffer.clear();
            // Example: capacity 1024 with pending 300 gives limit 300 and pending 0, while pending
            // 5000 keeps limit 1024 and leaves 3976. The int cast holds because pending is below
            // capacity here.
            if (pending < byteBuffer.capacity()) {
                byteBuffer.limit((int) pending);
            }
            atomicLong.addAndGet(-byteBuffer.remaining());
        }
        return byteBuffer;
    }

    public boolean hasRemaining2() {
        return ((ByteBuffer) this.buffer).hasRemaining() || ((AtomicLong) this.sink).get() > 0L;
    }

    /**
     * Ignores label and values and forwards to the dispatcher with true plus the String and
     * ArrayList given at construction.
     */
    @Override
    public void onResult(String label, int code, IOException error, byte[] data, Map values) {
        ((ResultDispatcher) this.sink).deliver(true, code, error, data, (String) this.source, (ArrayList) this.buffer);
    }

    public MediaSampleSource(ResultDispatcher dispatcher, String str, ArrayList arrayList) {
        this.source = str;
        this.buffer = arrayList;
        this.sink = dispatcher;
    }

    @Override
    public void onComplete(Task task) {
        TaskRegistry registry = (TaskRegistry) this.source;
        String key = (String) this.buffer;
        Future future = (ScheduledFuture) this.sink;
        // The key is removed under the registry's pending lock, then the future is cancelled
        // without interrupting it if it is running; the task argument is not read.
        synchronized (registry.pending) {
            registry.pending.remove(key);
        }
        future.cancel(false);
    }

    public MediaSampleSource(BufferConfig config) {
        this.source = config;
        // Capacity is bufferSizeKb times 1024 bytes. flip sets position and limit to 0, so the
        // first nextBuffer finds the buffer empty and refills it.
        ByteBuffer order = ByteBuffer.allocateDirect(config.bufferSizeKb * 1024).order(ByteOrder.nativeOrder());
        this.buffer = order;
        order.flip();
        this.sink = new AtomicLong();
    }

    public MediaSampleSource(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
        this.source = new FormatInfo(builder);
    }

    public MediaSampleSource(Runnable runnable) {
        this.buffer = new CopyOnWriteArrayList<>();
        this.sink = new HashMap<>();
        this.source = runnable;
    }
}
