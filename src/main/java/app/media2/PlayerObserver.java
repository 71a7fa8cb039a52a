/*
 * Lifecycle observer that owns a pool of ExoPlayer instances, sized by a count computed through
 * CodecFilter over six video MIME types. On ON_CREATE it builds a PlayerPool of that many players,
 * capped at maxPlayers and raised to one when the count is zero. On ON_DESTROY it releases every
 * player and drops the pool. The remaining methods act on every pooled player, and each does
 * nothing while the pool is null, that is before ON_CREATE or after ON_DESTROY.
 */
package app.media2;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.sequences.Sequence;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;

public final class PlayerObserver implements LifecycleEventObserver {
    public final Context context;
    public final int maxPlayers;
    public final boolean useHardware;
    public PlayerPool players;

    public PlayerObserver(Context context, int maxPlayers, boolean useHardware) {
        this.context = context;
        this.maxPlayers = maxPlayers;
        this.useHardware = useHardware;
        new LinkedHashMap<>();
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // CodecFilter.MIME_TYPE expands each MIME type into an iterable of entries,
            // CodecFilter.CODEC_NAME filters those entries, and CODEC_INFO_NAME maps each
            // remaining entry to a number that is added to the total.
            Sequence mimeTypes = kotlin.collections.CollectionsKt.asSequence((Iterable) ArraysKt.asList(new String[]{"video/x-msvideo", "video/mpeg", "video/mp4", "video/avc", "video/mp4v-es", "video/hevc"}));
            CodecFilter mimeTypeMapper = CodecFilter.MIME_TYPE;
            Sequence codecs = kotlin.sequences.SequencesKt.flatMapIterable(mimeTypes, (kotlin.jvm.functions.Function1) mimeTypeMapper);
            CodecFilter codecFilter = CodecFilter.CODEC_NAME;
            Sequence availableVideoCodecs = kotlin.sequences.SequencesKt.filter(codecs, (kotlin.jvm.functions.Function1) codecFilter);
            kotlin.jvm.functions.Function1 countFunction = CodecFilter.CODEC_INFO_NAME;
            int availableCodecsCount = 0;
            for (Iterator iterator = availableVideoCodecs.iterator(); iterator.hasNext();) {
                Object codec = iterator.next();
                availableCodecsCount += ((Number) countFunction.invoke(codec)).intValue();
            }
            // Pool size: matching codecs capped at maxPlayers, but never zero.
            int codecsCount = Math.min(this.maxPlayers, availableCodecsCount);
            // Example: maxPlayers 4 with a total of 7 gives 4, a total of 2 gives 2, and a total
            // of 0 gives 1; only an exact zero is raised.
            if (codecsCount == 0) {
                codecsCount = 1;
            }
            this.players = new PlayerPool(this.context, codecsCount, this.useHardware);
        }
        // On destroy, release runs on every pooled player, then the pool is dropped so later calls do
        // nothing.
        if (event == Lifecycle.Event.ON_DESTROY) {

            PlayerPool player = this.players;
            if (player != null) {
                // A released ExoPlayer cannot be used again, which is why the pool reference is
                // cleared right after this loop.
                Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
                while (information.hasNext()) {
                    ExoPlayer mediaPlayer = information.next().player;
                    mediaPlayer.release();
                }
            }
            this.players = null;
        }
    }

    /**
     * Only the isFree flags change; the players are neither stopped nor cleared.
     */
    public final void markAllFree() {
        PlayerPool player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                (information.next()).isFree = true;
            }
        }
    }

    /**
     * Stops every pooled player; isFree flags are left unchanged.
     */
    public final void stopAll() {
        PlayerPool player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                ExoPlayer mediaPlayer = information.next().player;
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Stops each player and clears its items, in that order; the pool itself is kept.
     */
    public final void releaseAll() {
        PlayerPool player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                ExoPlayer mediaPlayer = information.next().player;
                mediaPlayer.stop();
                // Clearing after stop empties each player's playlist without releasing it, so the
                // player can take new media, unlike on the ON_DESTROY path.
                mediaPlayer.clearMediaItems();
            }
        }
    }
}
