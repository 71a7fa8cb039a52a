/*
 * Timer that rebuilds the host's player state on each tick. It finds the state flow for the
 * current item in loadingTasks. If that flow holds a value, it reports position and percentage;
 * otherwise it reports a stopped state.
 */
package app.audio2;

import android.media.MediaPlayer;

import app.chat.audio2.AudioPlayerState;
import app.chat.audio2.MediaItem;
import app.common.binding.CountdownTimerBase;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class PlaybackProgressTimer extends CountdownTimerBase {
    public final long durationMs;
    public final AudioRecordPlayer owner;

    public PlaybackProgressTimer(long interval, AudioRecordPlayer audioRecordPlayer, long durationMs) {
        super(interval);
        this.owner = audioRecordPlayer;
        this.durationMs = durationMs;
    }

    @Override
    public final void onTick() {
        AudioPlayerState value;
        AudioRecordPlayer state = this.owner;
        Object currentItem = state.currentItem;
        if (currentItem == null) {
            value = null;
        } else {
            MutableStateFlow stateFlow = (MutableStateFlow) state.loadingTasks.get(((MediaItem) currentItem).getItemId());
            if (stateFlow == null) {
                value = null;
            } else {
                value = (AudioPlayerState) ((MutableStateFlow) stateFlow).getValue();
            }
        }
        AudioPlayerState audioPlayerState;
        if (value != null) {
            MediaPlayer callback = state.player;
            // Percent of durationMs played: a position of 15000 out of 60000 gives 25.0.
            float currentPosition = (float) (callback.getCurrentPosition() / ((float) this.durationMs) * 100);
            long position = callback.getCurrentPosition();
            // Carries over the file from the stored state.
            audioPlayerState = new AudioPlayerState(true, currentPosition, position, true, value.file);
        } else {
            // Fallback when there is no current item, no flow for its id, or a null flow value:
            // not playing, progress 0, full duration, no file.
            audioPlayerState = new AudioPlayerState(false, 0.0f, this.durationMs, false, null);
        }
        state.notifyState(audioPlayerState);
    }
}
