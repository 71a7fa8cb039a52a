/*
 * Timer whose onTick reads the controller's player position and shows it on the view twice: as a
 * percentage of durationMs on the seek bar and as raw milliseconds on the timer.
 */
package app.audio2;

import app.common.binding.CountdownTimerBase;

import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView;

public final class RecordingProgressTimer extends CountdownTimerBase {
    public final long durationMs;
    public final AudioPlayerController playerHolder;
    public final NewPostAudioRecordView seekBarView;

    public RecordingProgressTimer(long interval, NewPostAudioRecordView newPostAudioRecordView, AudioPlayerController audioPlayerController, long durationMs) {
        super(interval);
        this.seekBarView = newPostAudioRecordView;
        this.playerHolder = audioPlayerController;
        this.durationMs = durationMs;
    }

    @Override
    public final void onTick() {
        AudioPlayerController audioPlayerController = this.playerHolder;
        // Float division keeps fractions: 3000 ms of 12000 gives 25.0.
        float currentPosition = (audioPlayerController.getPlayer().getCurrentPosition() / ((float) this.durationMs)) * 100;
        NewPostAudioRecordView newPostAudioRecordView = this.seekBarView;
        newPostAudioRecordView.setSeekBarProgress(currentPosition);
        // The position is read again here, so it may be slightly later than the one used for the
        // percentage.
        newPostAudioRecordView.setTimerTime(audioPlayerController.getPlayer().getCurrentPosition());
    }
}
