package audiorecord;

import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;

import app.audio2.AudioRecordPlayer;

import app.chat.audio.PlaybackCallback;

import ui.adapters.ItemModel;

/**
 * Supplies the record view that AudioRecordUpdater writes each player state into.
 */
public interface AudioRecordScreen extends ItemModel {
    SimpleAudioRecordView getView();

    AudioRecordPlayer getScope();

    PlaybackCallback getPlaybackState();
}
