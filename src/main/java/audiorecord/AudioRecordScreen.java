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

    /**
     * Cancels what the row started in its scope (the player state collector) once its item is
     * removed; the scope itself stays usable for the next item.
     */
    @Override
    default void onItemRemoved() {
        kotlinx.coroutines.JobKt.cancelChildren(getActions().getCoroutineContext(), (java.util.concurrent.CancellationException) null);
    }
}
