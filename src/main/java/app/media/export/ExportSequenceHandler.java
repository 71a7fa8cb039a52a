/*
 * Handles one sequence of a media export, in two roles chosen by the two constructors. In the
 * track role, shouldSkipTrack decides per stream type whether a track needs processing. queueTrack
 * or queueCopiedTrack then builds the matching track object and passes it to the pipeline
 * composition's o method, and reportError sends an error to the pipeline's listener set. In the
 * HLS playlist role, collectSegments fetches each media playlist through fetchManifest and lists
 * timed data specs, which mergeAdjacent can coalesce. The Object fields hold different types in
 * each role, and each method casts them to the types it needs, so a method works only on a handler
 * built for its role.
 */
package app.media.export;

import A0.u_2;

import C0.p0_2;

import E1.S_2;
import E1.V_2;
import E1.a0_2;
import E1.e0_2;
import E1.g0_2;
import E1.j;
import E1.v_2;
import E1.x_2;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import N5.s_2;

import W4.M_2;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import androidx.media3.common.PriorityTaskManager$PriorityTooLowException;
import androidx.media3.transformer.ExportException;

import app.attribution.Lock;
import app.data.dao.StateHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import t0.B_2;
import t0.E_2;
import t0.K_2;
import t0.k_2;
import t0.q_2;
import t0.r_2;

import w0.t_2;
import w0.w_2;

public final class ExportSequenceHandler {

    /**
     * Holds a Lock in the playlist role and the export pipeline (g0_2) in the track role.
     */
    public final Object pendingName;

    /**
     * Sequence index into the composition in the track role. In the playlist role it is fixed at 1
     * and limits how many parts per playlist collectSegments takes.
     */
    public final int index;

    /**
     * Data spec of the item's URI in the playlist role; in the track role, the first item of this
     * sequence.
     */
    public final Object primary;

    /**
     * An HlsPlaylistParser in the playlist role, which LoadTask casts it to, and the sequence set
     * j in the track role.
     */
    public final Object sequenceInfo;

    public final Object request;

    /**
     * In the playlist role, the list of LoadTasks in flight, always touched while synchronized on
     * the list itself. In the track role it holds the listener passed to queueTrack's audio
     * branch.
     */
    public final Object pendingAt;

    public final Object factory;

    public final Object store;

    public final Object keySource;

    public long windowUs;

    /**
     * Playlist-role constructor. item.b and factory.b must be non-null, because the getClass calls
     * on them throw otherwise.
     */
    public ExportSequenceHandler(E_2 item, A0.b_2 factory) {
        Lock uptimeClock = new Lock(0);
        HlsPlaylistParser downloadManager = new HlsPlaylistParser();
        B_2 config = item.b;
        config.getClass();
        this.primary = buildDataSpec(config.a);
        this.sequenceInfo = downloadManager;
        this.request = new ArrayList<>(config.c);
        this.factory = factory;
        this.pendingName = uptimeClock;
        u_2 currentOwnerName = (u_2) factory.b;
        currentOwnerName.getClass();
        this.store = currentOwnerName;
        this.keySource = A0.f_2.a;
        this.pendingAt = new ArrayList<>();
        this.windowUs = w_2.R(20000L);
        this.index = 1;
    }

    /**
     * Track-role constructor. primary becomes the first item of sequence index, so sequenceSet.a
     * must contain that index and its item list must be non-empty.
     */
    public ExportSequenceHandler(g0_2 exportPipeline, int index, j sequenceSet, a0_2 transformationRequest, i3.a_2 listener, C0.w_2 factory, A0.n_2 store, k_2 keySource) {
        this.pendingName = exportPipeline;
        this.index = index;
        this.primary = (E1.u_2) ((v_2) sequenceSet.a.get(index)).a.get(0);
        this.sequenceInfo = sequenceSet;
        this.request = transformationRequest;
        this.pendingAt = listener;
        this.factory = factory;
        this.store = store;
        this.keySource = keySource;
    }

    /**
     * Adds the segment, preceded by its init segment the first time that resolved init URI is
     * seen. processedUris deduplicates inits across calls, but the segment itself is always added.
     * The start is the manifest's startTimeUs plus the segment's relativeStartTimeUs, e.g. 5000 + 2000 = 7000.
     */
    public static void appendSegment(HlsMediaPlaylist manifest, HlsMediaPlaylist.Segment segment, HashSet processedUris, ArrayList output) {
        long relativeStartTime = segment.relativeStartTimeUs;
        long startTime = manifest.startTimeUs + relativeStartTime;
        String baseUri = manifest.baseUri;
        // The extra spec is taken from the segment's fullSegmentEncryptionKeyUri; a segment with
        // none gets only its own entry.
        String initUrl = segment.fullSegmentEncryptionKeyUri;
        if (initUrl != null) {
            Uri resolvedInitUri = w0.b_2.V(baseUri, initUrl);
            if (processedUris.add(resolvedInitUri)) {
                output.add(new TimedDataSpec(startTime, buildDataSpec(resolvedInitUri)));
            }
        }
        Uri segmentUri = w0.b_2.V(baseUri, segment.url);
        // Segment specs keep byteRangeOffset and byteRangeLength, so byte-range pieces of one file
        // stay separate entries until mergeAdjacent joins them.
        z0.k_2 segmentSpec = new z0.k_2(segmentUri, segment.byteRangeOffset, segment.byteRangeLength);
        output.add(new TimedDataSpec(startTime, segmentSpec));
    }

    /**
     * Every playlist and key spec in this class comes from here with the same fixed arguments,
     * unlike segment specs, which appendSegment builds with their byte range.
     */
    public static z0.k_2 buildDataSpec(Uri uri) {
        Map map = Collections.emptyMap();
        w0.b_2.p(uri, "The uri must be set.");
        return new z0.k_2(uri, 0L, 1, (byte[]) null, map, 0L, -1L, (String) null, 1);
    }

    /**
     * Compacts the list in place, keeping order. Each entry's key is its spec's h, or its URI
     * string when h is null. An entry folds into the last kept entry with the same key when all of
     * these hold: it starts within maxGapUs of that kept entry; it has the same URI; the kept
     * entry's g is not -1 and its f plus g equals the entry's f; and h, i, c and e match.
     * Otherwise the entry is moved to nextIndex and becomes the kept entry for its key. Example:
     * kept f 0, g 100 at time 0, and next f 100, g 50 at time 2000 with maxGapUs 20000, give
     * previousSpec.b(0, 150).
     */
    public static void mergeAdjacent(ArrayList arrayList, A0.f_2 keyFactory, long maxGapUs) {
        HashMap hashMap = new HashMap<>();
        int nextIndex = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            TimedDataSpec timedDataSpec = (TimedDataSpec) arrayList.get(i);
            z0.k_2 dataSpec = timedDataSpec.dataSpec;
            keyFactory.getClass();
            String key = dataSpec.h;
            if (key == null) {
                key = dataSpec.a.toString();
            }
            Integer previousIndex = (Integer) hashMap.get(key);
            TimedDataSpec previous;
            if (previousIndex == null) {
                previous = null;
            } else {
                previous = (TimedDataSpec) arrayList.get(previousIndex);
            }
            if (previous != null) {
                long previousStart = previous.startTimeUs;
                // The window is measured from the kept entry's start, which merging never moves.
                // With maxGapUs 20000, pieces at 0, 15000 and 25000 join only the first two, even
                // though the third follows directly.
                if (timedDataSpec.startTimeUs <= previousStart + maxGapUs) {
                    z0.k_2 previousSpec = previous.dataSpec;
                    Uri uri = previousSpec.a;
                    z0.k_2 currentSpec = timedDataSpec.dataSpec;
                    if (uri.equals(currentSpec.a)) {
                        long previousLength = previousSpec.g;
                        if (previousLength != -1L && (previousSpec.f + previousLength == currentSpec.f && w_2.a(previousSpec.h, currentSpec.h)
                                && previousSpec.i == currentSpec.i && previousSpec.c == currentSpec.c
                                && previousSpec.e.equals(currentSpec.e))) {
                            long currentLength = currentSpec.g;
                            long mergedLength = -1L;
                            // A current g of -1 makes the merged length -1 as well, but a kept
                            // entry whose g is -1 never accepts another merge.
                            if (currentLength != -1L) {
                                mergedLength = previousLength + currentLength;
                            }
                            z0.k_2 merged = previousSpec.b(0L, mergedLength);
                            previousIndex.getClass();
                            // The merged spec replaces the kept entry at its index and keeps its
                            // start time. The map still points at that index, so later contiguous
                            // pieces keep extending it.
                            arrayList.set(previousIndex, new TimedDataSpec(previousStart, merged));
                            // A merged entry is not written at nextIndex, so it drops out of the
                            // compacted list.
                            continue;
                        }
                    }
                }
            }
            // The latest unmerged entry for a key replaces any earlier one in the map. Later
            // entries can then only merge with this one.
            hashMap.put(key, nextIndex);
            arrayList.set(nextIndex, timedDataSpec);
            nextIndex++;
        }
        // Slots from nextIndex to the end hold stale entries after compaction, and w_2.V is given
        // exactly that range.
        w_2.V(arrayList, nextIndex, arrayList.size());
    }

    /**
     * Builds the track object for a track of this sequence that needs processing and passes it to
     * composition.o, under 1 for audio and under 2 for video or image. w0.b_2.n is given two
     * conditions: the pipeline has no entry for the format's stream type yet, and this sequence's
     * entry in composition.a holds a format of that type. A MIME type that is not audio, video or
     * image throws an ExportException wrapping an IllegalArgumentException.
     */
    public void queueTrack(r_2 format) throws ExportException {
        int streamType = android.support.v4.media.session.g_2.t(format.m);
        g0_2 exportPipeline = (g0_2) this.pendingName;
        V_2 existing = (V_2) ((SparseArray) exportPipeline.m.b).get(streamType);
        w0.b_2.n(existing == null);
        s_2 composition = exportPipeline.m;
        SparseArray sparseArray = ((e0_2) ((ArrayList) composition.a).get(this.index)).a;
        w0.b_2.n(w_2.l(sparseArray, streamType));
        // formatInfo is the format stored for this sequence, which differs from format, the one
        // passed in.
        r_2 formatInfo = (r_2) sparseArray.get(streamType);
        String str = format.m;
        boolean isAudio = K_2.h(str);
        StateHolder stateHolder = exportPipeline.d;
        j sequenceSet = (j) this.sequenceInfo;
        if (isAudio) {
            M_2 audioEffects = sequenceSet.c.a;
            E1.u_2 firstItem = (E1.u_2) this.primary;
            i3.a_2 listener = (i3.a_2) this.pendingAt;
            a0_2 transformationRequest = (a0_2) this.request;
            S_2 mimeChecker = exportPipeline.o;
            A0.n_2 trackStore = (A0.n_2) this.store;
            composition.o(1, new E1.h_2(formatInfo, format, transformationRequest, firstItem, audioEffects, listener, stateHolder, mimeChecker, trackStore));
        } else {
            r_2 formatInfo2;
            if (K_2.k(str)) {
                boolean forceSdr = ((a0_2) this.request).d == 1;
                t0.i colorInfo = formatInfo.z;
                // Missing color info, or color info whose e() is false, is replaced by t0.i.h.
                // When forceSdr is set and t0.i.g holds for the color, t0.i.h is used as well.
                if (colorInfo == null || !colorInfo.e()) {
                    colorInfo = t0.i.h;
                }
                t0.i outputColorInfo = forceSdr && t0.i.g(colorInfo) ? t0.i.h : colorInfo;
                q_2 builder = formatInfo.a();
                builder.y = outputColorInfo;
                // The video format is rebuilt from the stored formatInfo with the chosen color.
                // The image branch below starts from the format argument instead.
                formatInfo2 = new r_2(builder);
            } else {
                if (!K_2.i(str)) {
                    throw ExportException.e(new IllegalArgumentException("assetLoaderOutputFormat has to have a audio, video or image mimetype."));
                }
                q_2 builder = format.a();
                t0.i colorInfo = format.z;
                builder.y = colorInfo == null || !colorInfo.e() ? t0.i.h : colorInfo;
                formatInfo2 = new r_2(builder);
            }
            p0_2 videoSource = sequenceSet.b;
            M_2 videoEffects = sequenceSet.c.b;
            A3.j callback = new A3.j(17, this);
            ArrayList sequences = (ArrayList) composition.a;
            boolean multipleVideoSequences;
            // True only when at least two sequences have a type-2 entry. For example, three
            // sequences with two holding type 2 give true, and a single sequence gives false
            // without counting.
            if (sequences.size() < 2) {
                multipleVideoSequences = false;
            } else {
                int count = 0;
                for (int i = 0; i < sequences.size(); i++) {
                    if (w_2.l(((e0_2) sequences.get(i)).a, 2)) {
                        count++;
                    }
                }
                multipleVideoSequences = count <= 1 ? false : true;
            }
            A0.n_2 trackStore = (A0.n_2) this.store;
            k_2 trackKeySource = (k_2) this.keySource;
            Context context = exportPipeline.a;
            a0_2 transformationRequest = (a0_2) this.request;
            C0.w_2 trackFactory = (C0.w_2) this.factory;
            S_2 mimeChecker = exportPipeline.o;
            long h = exportPipeline.h;
            composition.o(2, new E1.p0_2(context, formatInfo2, transformationRequest, videoSource, videoEffects, trackFactory, stateHolder, mimeChecker, callback, trackStore, trackKeySource, h, multipleVideoSequences));
        }
    }

    /**
     * Counterpart of queueTrack for tracks that are copied. It gives w0.b_2.n the same two
     * conditions, then wraps this sequence's stored format for streamType in an x_2 under that
     * same type, with no MIME or color changes.
     */
    public void queueCopiedTrack(int streamType) {
        g0_2 exportPipeline = (g0_2) this.pendingName;
        w0.b_2.n((V_2) ((SparseArray) exportPipeline.m.b).get(streamType) == null);
        Object marker = x_2.o;
        s_2 composition = exportPipeline.m;
        SparseArray sparseArray = ((e0_2) ((ArrayList) composition.a).get(this.index)).a;
        w0.b_2.n(w_2.l(sparseArray, streamType));
        r_2 format = (r_2) sparseArray.get(streamType);
        a0_2 transformationRequest = (a0_2) this.request;
        A0.n_2 trackStore = (A0.n_2) this.store;
        S_2 mimeChecker = exportPipeline.o;
        long h = exportPipeline.h;
        composition.o(streamType, new x_2(format, transformationRequest, mimeChecker, trackStore, h));
    }

    /**
     * When playlist is an HlsMultivariantPlaylist, each URI in its mediaPlaylistUrls gives a spec; otherwise its baseUri is parsed into
     * one. Each spec is listed at time 0, followed by its first index parts with their init
     * segments.
     */
    public ArrayList collectSegments(A0.c_2 dataSource, HlsPlaylist playlist) throws IOException, InterruptedException, ExecutionException {
        ArrayList specs = new ArrayList<>();
        if (playlist instanceof HlsMultivariantPlaylist) {
            List variantUris = ((HlsMultivariantPlaylist) playlist).mediaPlaylistUrls;
            for (int i = 0; i < variantUris.size(); i++) {
                specs.add(buildDataSpec((Uri) variantUris.get(i)));
            }
        } else {
            specs.add(buildDataSpec(Uri.parse(playlist.baseUri)));
        }
        ArrayList segments = new ArrayList<>();
        HashSet processedUris = new HashSet<>();
        for (z0.k_2 spec : (ArrayList<z0.k_2>) specs) {
            segments.add(new TimedDataSpec(0L, spec));
            // The cast needs every fetched spec to parse as a media playlist; a multivariant
            // playlist here would throw ClassCastException.
            HlsMediaPlaylist manifest = (HlsMediaPlaylist) fetchManifest(dataSource, spec);
            List parts = manifest.segments;
            HlsMediaPlaylist.Segment lastInit = null;
            // Parts are taken until index or the end of the list. In the playlist role index is 1,
            // so only the first part of each playlist, with its init, is listed.
            for (int i = 0; i < this.index && i < parts.size(); i++) {
                HlsMediaPlaylist.Segment part = (HlsMediaPlaylist.Segment) parts.get(i);
                HlsMediaPlaylist.Segment init = part.initializationSegment;
                // lastInit is compared by reference, so an init shared by consecutive parts is
                // appended once per run of those parts.
                if (init != null && init != lastInit) {
                    appendSegment(manifest, init, processedUris, segments);
                    lastInit = init;
                }
                appendSegment(manifest, part, processedUris, segments);
            }
        }
        return segments;
    }

    /**
     * Fetches and parses one playlist on the calling thread. The task sits in pendingAt only
     * during each load attempt. A PriorityTooLowException cause loops for another attempt, an
     * IOException cause is thrown unwrapped, and any other failure rethrows the
     * ExecutionException.
     */
    public HlsPlaylist fetchManifest(A0.c_2 dataSource, z0.k_2 dataSpec) throws IOException, InterruptedException, ExecutionException {
        LoadTask loadTask = new LoadTask(this, dataSource, dataSpec);
        while (true) {
            synchronized ((ArrayList) this.pendingAt) {
                ((ArrayList) this.pendingAt).add(loadTask);
            }
            ((Lock) this.pendingName).getClass();
            loadTask.run();
            Object result;
            try {
                result = loadTask.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                // A null cause throws NullPointerException here instead of the ExecutionException.
                cause.getClass();
                if (cause instanceof PriorityTaskManager$PriorityTooLowException) {
                    // Lower priority than another task: try again
                    continue;
                }
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                int sdkInt = w_2.a;
                throw e;
            } finally {
                // The finally block also runs on the retry path, so the task leaves pendingAt
                // before the loop adds it again.
                loadTask.b.b();
                removePending(loadTask);
            }
            return (HlsPlaylist) result;
        }
    }

    /**
     * The pipeline's e() runs before the message carrying the exception is built and sent.
     */
    public void reportError(ExportException exportException) {
        g0_2 exportPipeline = (g0_2) this.pendingName;
        exportPipeline.e();
        t_2 listenerSet = exportPipeline.j_2;
        listenerSet.getClass();
        w0.s_2 message = t_2.b();
        message.a = listenerSet.a.obtainMessage(4, 2, 0, exportException);
        message.b();
    }

    /**
     * Removes by position rather than by object, while locking the list the same way fetchManifest
     * does. An index outside the list makes remove(int) throw IndexOutOfBoundsException.
     */
    public void removePendingAt(int position) {
        synchronized ((ArrayList) this.pendingAt) {
            ((ArrayList) this.pendingAt).remove(position);
        }
    }

    /**
     * remove(Object) drops the first equal entry and does nothing when the task is absent.
     */
    public void removePending(LoadTask task) {
        synchronized ((ArrayList) this.pendingAt) {
            ((ArrayList) this.pendingAt).remove(task);
        }
    }

    /**
     * Returns true whenever bit 0 of flags is clear. With the bit set, there are three outcomes.
     * Audio (type 1) gives false only in the single-sequence, single-item case checked below.
     * Video (type 2) gives false when nothing requires processing and the primary item's range
     * allows it. Every other type gives false. For example, flags 0 gives true for any format.
     */
    public boolean shouldSkipTrack(int flags, r_2 format) {
        boolean result = true;
        boolean checked = (flags & 1) != 0;
        int streamType = android.support.v4.media.session.g_2.t(format.m);
        if (checked) {
            g0_2 exportPipeline = (g0_2) this.pendingName;
            if (streamType == 1) {
                E1.i capabilities = exportPipeline.d;
                int sequenceIndex = this.index;
                a0_2 transformationRequest = (a0_2) this.request;
                j sequenceSet = (j) this.sequenceInfo;
                S_2 mimeChecker = exportPipeline.o;
                // Audio is considered only with one sequence, and get(sequenceIndex) then needs
                // sequenceIndex to be 0.
                if (sequenceSet.a.size() <= 1) {
                    List sequences = sequenceSet.a;
                    if (((v_2) sequences.get(sequenceIndex)).a.size() <= 1 && !capabilities.a()) {
                        String audioMimeType = transformationRequest.b;
                        // The requested audio MIME type must be unset or equal to the format's.
                        // When it is unset, mimeChecker.f must accept the format's type.
                        if ((audioMimeType == null || audioMimeType.equals(format.m)) && (transformationRequest.b != null || mimeChecker.f(format.m))) {
                            E1.u_2 firstItem = (E1.u_2) ((v_2) sequences.get(sequenceIndex)).a.get(0);
                            firstItem.getClass();
                            // f.a of the first item and c.a of the set must both be empty before
                            // false is returned.
                            if (firstItem.f.a.isEmpty() && sequenceSet.c.a.isEmpty()) {
                                return false;
                            }
                        }
                    }
                }
                result = true;
            } else {
                if (streamType == 2) {
                    E1.i capabilities = exportPipeline.d;
                    int sequenceIndex = this.index;
                    a0_2 transformationRequest = (a0_2) this.request;
                    j sequenceSet = (j) this.sequenceInfo;
                    S_2 mimeChecker = exportPipeline.o;
                    int size = sequenceSet.a.size();
                    boolean required = true;
                    if (size <= 1) {
                        List sequences = sequenceSet.a;
                        if (((v_2) sequences.get(sequenceIndex)).a.size() <= 1) {
                            E1.u_2 firstItem = (E1.u_2) ((v_2) sequences.get(sequenceIndex)).a.get(0);
                            // Video also needs capabilities.b() to be false, request d equal to 0,
                            // a matching or accepted MIME type as for audio, and format w exactly
                            // 1.0.
                            if (!capabilities.b() && transformationRequest.d == 0) {
                                String videoMimeType = transformationRequest.c;
                                if ((videoMimeType == null || videoMimeType.equals(format.m)) && (videoMimeType != null || mimeChecker.f(format.m)) && format.w == 1.0F) {
                                    M_2 videoEffects = firstItem.f.b;
                                    // The item's effects must be empty, or g_2.z must return
                                    // something other than -1 for them and the format.
                                    if (videoEffects.isEmpty() || android.support.v4.media.session.g_2.z(videoEffects, format) != -1.0F) {
                                        required = false;
                                    }
                                }
                            }
                        } else {
                            // With several items, or with several sequences below, only
                            // sequenceSet.d decides whether processing is required.
                            required = !sequenceSet.d;
                        }
                    } else {
                        required = !sequenceSet.d;
                    }
                    if (required) {
                        return result;
                    }
                    // Even when processing is not required, a primary range whose a is above 0 and
                    // whose d is false still returns true.
                    t0.x_2 range = ((E1.u_2) this.primary).a.e;
                    if (range.a > 0L && !range.d) {
                        return result;
                    }
                }
                result = false;
            }
        }
        return result;
    }
}
