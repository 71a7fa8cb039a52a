/*
 * Holds typed references to the views of an audio-record layout so callers can reach them without
 * repeated lookups. The static bind method takes a root that is already inflated and looks up nine
 * children by id in a fixed order. It passes them, with the root cast to ConstraintLayout, to the
 * constructor, and getRoot returns that root. If any lookup returns null, bind stops there and
 * throws a NullPointerException naming the id, so a binding returned by bind never holds a null
 * child. TabsContentBinding and TabsScreenBinding call bind on their audio section.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torribex.live.R;
import com.torribex.live.presentation.views.EllipsizedTextView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;


public final class AudioRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SimpleAudioRecordView audioWave;

    public final EllipsizedTextView ellipsizedText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView statusText;

    public final TextView durationText;

    public final TextView countText;

    public final TextView hintText;

    /**
     * The constructor only stores its arguments and checks nothing, so callers other than bind
     * must pass non-null views themselves.
     */
    public AudioRecordBinding(ConstraintLayout rootView, SimpleAudioRecordView audioWave,
            EllipsizedTextView ellipsizedText, TextView titleText, TextView subtitleText,
            TextView timeText, TextView statusText, TextView durationText, TextView countText,
            TextView hintText) {
        this.rootView = rootView;
        this.audioWave = audioWave;
        this.ellipsizedText = ellipsizedText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.countText = countText;
        this.hintText = hintText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException after all
     * lookups have passed. Each lookup's cast also throws if the view found under an id has
     * another type.
     */
    public static AudioRecordBinding bind(View rootView) {
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        // The labelled block lets every failed lookup jump with break to one shared error path
        // instead of repeating the throw nine times.
        missingId: {
            id = R.id.audioWave;
            SimpleAudioRecordView audioWave = (SimpleAudioRecordView) ViewBindings.findChildViewById(rootView, id);
            if (audioWave == null) {
                break missingId;
            }

            id = R.id.ellipsizedText;
            EllipsizedTextView ellipsizedText = (EllipsizedTextView) ViewBindings.findChildViewById(rootView, id);
            if (ellipsizedText == null) {
                break missingId;
            }

            id = R.id.videoOverlayCaption2;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.audioRecordSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.audioRecordTimeText;
            TextView timeAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeAudio == null) {
                break missingId;
            }

            id = R.id.audioRecordStatusText;
            TextView tvRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecording == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView tvTimeRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRecording == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView tvWaitingForInput = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWaitingForInput == null) {
                break missingId;
            }

            id = R.id.videoPlayerItemLabelText;
            TextView voiceEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceEdit == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, because many
            // neighbours share the TextView type and a swap would still compile.
            return new AudioRecordBinding((ConstraintLayout) rootView, audioWave, ellipsizedText,
                    titleText, subtitleText, timeAudio, tvRecording, tvTimeRecording,
                    tvWaitingForInput, voiceEdit);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is not known to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
