/*
 * Inflates a post layout and builds its binding from four nested section bindings rather than
 * single views. For each section, inflate finds the container by id and hands it to that section's
 * own bind method. A missing child inside a section therefore surfaces as that section's
 * exception, while a missing container raises this method's NullPointerException with the
 * container's id. The root, cast to LinearLayout, and the four nested bindings go to the
 * constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.torribex.live.R;


public final class TabsContentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ItemFooterBinding cardsSection;

    public final VideoOverlayBinding overlaySection;

    public final AudioRecordBinding audioSection;

    public final ItemProfileBinding footer;

    public TabsContentBinding(LinearLayout rootView, ItemFooterBinding cardsSection,
            VideoOverlayBinding overlaySection, AudioRecordBinding audioSection,
            ItemProfileBinding footer) {
        this.rootView = rootView;
        this.cardsSection = cardsSection;
        this.overlaySection = overlaySection;
        this.audioSection = audioSection;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TabsContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_video_other, parent, false);
        if (attachToParent) {
            // The root is attached before any lookup, so if a lookup fails the root is still
            // inside parent.
            parent.addView(root);
        }
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.cardsSection;
            View cardsSection = ViewBindings.findChildViewById(root, id);
            if (cardsSection == null) {
                break missingId;
            }
            // The cards container is bound as the buttons variant, so cardsSection.variant is 1.
            ItemFooterBinding binding_cardsSection = ItemFooterBinding.bindButtons(cardsSection);

            id = R.id.tabsScreenFooterView;
            View overlaySection = ViewBindings.findChildViewById(root, id);
            if (overlaySection == null) {
                break missingId;
            }
            // bindFrameLayout casts this view to FrameLayout4x5, so the container under this id
            // must be one.
            VideoOverlayBinding binding_overlaySection = VideoOverlayBinding.bindFrameLayout(overlaySection);

            id = R.id.audioSection;
            View audioSection = ViewBindings.findChildViewById(root, id);
            if (audioSection == null) {
                break missingId;
            }
            // A missing child inside the audio section throws from AudioRecordBinding.bind and
            // names that child's id, not the section's.
            AudioRecordBinding binding_audioSection = AudioRecordBinding.bind(audioSection);

            id = R.id.tabsScreenFooter;
            View footer = ViewBindings.findChildViewById(root, id);
            if (footer == null) {
                break missingId;
            }
            ItemProfileBinding binding_footer = ItemProfileBinding.bindButton(footer);

            // Argument order matches the constructor: cards, overlay, audio, footer.
            return new TabsContentBinding((LinearLayout) root, binding_cardsSection,
                    binding_overlaySection, binding_audioSection, binding_footer);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
