package app.media2;

import D0.E_2;

import Gc.g_2;
import kotlin.sequences.Sequence;
import Gc.p_2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.measurement.M1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import lc.j;

/**
 * Lifecycle-driven player pool. players is null before ON_CREATE and after ON_DESTROY, and every
 * method below is then a no-op.
 */
public final class PlayerObserver implements LifecycleEventObserver {
    public final Context context;
    public final int maxPlayers;
    public final boolean useHardware;
    public M1_2 players;

    public PlayerObserver(Context context, int maxPlayers, boolean useHardware) {
        this.context = context;
        this.maxPlayers = maxPlayers;
        this.useHardware = useHardware;
        new LinkedHashMap<>();
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // The pool is sized from codecs that handle these six video MIME types.
            p_2 mimeTypes = kotlin.collections.CollectionsKt.asSequence((Iterable) j.X(new String[]{"video/x-msvideo", "video/mpeg", "video/mp4", "video/avc", "video/mp4v-es", "video/hevc"}));
            CodecFilter mimeTypeMapper = CodecFilter.MIME_TYPE;
            Gc.i codecs = new Gc.i(mimeTypes, mimeTypeMapper, 0);
            CodecFilter codecFilter = CodecFilter.CODEC_NAME;
            Sequence availableVideoCodecs = new g_2(codecs, true, codecFilter);
            zc.l_2 countFunction = CodecFilter.CODEC_INFO_NAME;
            int availableCodecsCount = 0;
            // Adds up the per-codec count from CODEC_INFO_NAME over the filtered codecs.
            for (Iterator iterator = availableVideoCodecs.iterator(); iterator.hasNext();) {
                Object codec = iterator.next();
                availableCodecsCount += ((Number) countFunction.invoke(codec)).intValue();
            }
            // Pool size: matching codecs capped at maxPlayers, but never zero.
            int codecsCount = Math.min(this.maxPlayers, availableCodecsCount);
            // For example, maxPlayers 3 with 5 matching codecs gives 3, and no matching codecs
            // gives 1.
            if (codecsCount == 0) {
                codecsCount = 1;
            }
            this.players = new M1_2(this.context, codecsCount, this.useHardware);
        }
        // On destroy, C0 runs on every pooled player, then the pool is dropped so later calls do
        // nothing.
        if (event == Lifecycle.Event.ON_DESTROY) {

            M1_2 player = this.players;
            if (player != null) {
                // Assumes c holds an ArrayList of PlayerInfo; any other type throws
                // ClassCastException.
                Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
                while (information.hasNext()) {
                    E_2 mediaPlayer = information.next().player;
                    mediaPlayer.C0();
                }
            }
            this.players = null;
        }
    }

    /**
     * Only flags every slot as free; the players themselves are not called.
     */
    public final void markAllFree() {
        M1_2 player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                (information.next()).isFree = true;
            }
        }
    }

    /**
     * Calls T on every pooled player; isFree flags are left unchanged.
     */
    public final void stopAll() {
        M1_2 player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                E_2 mediaPlayer = information.next().player;
                mediaPlayer.T();
            }
        }
    }

    /**
     * Calls B0 then U on each player in that order; the pool itself is kept.
     */
    public final void releaseAll() {
        M1_2 player = this.players;
        if (player != null) {
            Iterator<PlayerInfo> information = ((ArrayList<PlayerInfo>) player.c).iterator();
            while (information.hasNext()) {
                E_2 mediaPlayer = information.next().player;
                mediaPlayer.B0();
                mediaPlayer.U();
            }
        }
    }
}
