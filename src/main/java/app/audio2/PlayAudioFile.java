/*
 * Starts playback of an audio file on the host's MediaPlayer and begins progress reporting. For a
 * non-null file it resets, loads, prepares and starts the player, attaches a completion listener,
 * publishes an initial playing state, and then starts a PlaybackProgressTimer stored in
 * host.currentTimer. A null file does nothing.
 */
package app.audio2;

import android.media.MediaPlayer;

import app.chat.audio2.AudioPlayerState;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PlayAudioFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object file;
    public final AudioRecordPlayer host;

    public PlayAudioFile(AudioRecordPlayer audioRecordPlayer, Continuation continuation) {
        super(2, continuation);
        this.host = audioRecordPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayAudioFile playAudioFile = new PlayAudioFile(this.host, continuation);
        playAudioFile.file = obj;
        return playAudioFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayAudioFile createdContinuation = (PlayAudioFile) create((File) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createdContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            File file2 = (File) this.file;
            if (file2 != null) {
                AudioRecordPlayer owner = this.host;
                MediaPlayer callback = owner.player;
                // reset returns the player to the idle state from whatever state it was in, which
                // setDataSource requires; prepare is synchronous and must finish before start.
                callback.reset();
                callback.setDataSource(file2.getAbsolutePath());
                callback.prepare();
                callback.start();
                callback.setOnCompletionListener(new PlaybackCompletionListener(callback, owner, 1));
                long duration = (long) callback.getDuration();
                // The initial state reports progress 0 and the full duration in milliseconds.
                owner.notifyState(new AudioPlayerState(true, 0.0f, duration, true, file2));
                long duration2 = (long) callback.getDuration();
                // The tick interval is one thousandth of the duration but never below 50 ms:
                // 120000 ms gives 120, and 30000 ms gives 50.
                long progressInterval = Math.max(50L, duration2 / 1000);
                owner.currentTimer = new PlaybackProgressTimer(progressInterval, owner, duration2);
                owner.currentTimer.start();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from setDataSource or prepare, is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from MediaPlayer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
