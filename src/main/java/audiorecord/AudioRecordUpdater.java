/*
 * Coroutine body in Kotlin's SuspendLambda form. It takes one AudioPlayerState per call, copies
 * progress, timestamp, playing flag and seek flag onto the screen's SimpleAudioRecordView, and
 * loads the waveform sample when a file is present. invoke makes a fresh copy through create for
 * each state, so each copy keeps its own state.
 */
package audiorecord;

import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;

import app.chat.audio2.AudioPlayerState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

// Applies each emitted player state to the screen's record view.
public final class AudioRecordUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioRecordScreen screen;
    /**
     * Set only by create; it holds the AudioPlayerState this copy was made for.
     */
    public Object state;

    public AudioRecordUpdater(AudioRecordScreen audioRecordScreen, Continuation continuation2) {
        super(2, continuation2);
        this.screen = audioRecordScreen;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        AudioRecordUpdater audioRecordUpdater = new AudioRecordUpdater(this.screen, continuation);
        audioRecordUpdater.state = object;
        return audioRecordUpdater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        AudioRecordUpdater audioRecordUpdater = (AudioRecordUpdater) this.create((AudioPlayerState) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once with Unit as the resume value. The body has no suspension point,
        // so invoke returns Unit rather than the suspension marker.
        audioRecordUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        AudioPlayerState playerState = (AudioPlayerState) this.state;
        SimpleAudioRecordView view = ((AudioRecordScreen) this.screen).getView();
        view.setSeekBarProgress(playerState.progress);
        view.setTimerTime(playerState.currentTimeStamp);
        view.setPlayChecked(playerState.isPlaying);
        view.setSeekBarEnabled(playerState.isSeekEnabled);
        File file = playerState.file;
        // Without a file only the controls are updated, and the view's sample is not touched.
        if (file != null) {
            view.setSampleFrom(file);
        }
        return Unit.INSTANCE;
    }
}
