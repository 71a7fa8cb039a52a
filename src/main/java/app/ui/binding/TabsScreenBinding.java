/*
 * Inflates a multi-image post layout and builds its binding from four nested section bindings plus
 * a tab strip, which is the only plain view it looks up. inflate searches each container by id in
 * a fixed order, binds it through that section's own method, and stops at the first missing
 * container with a NullPointerException naming its id. It uses the same container ids as
 * TabsContentBinding for the cards, audio and footer sections. The section under the shared
 * overlay id goes through MultiLayoutBinding.bindPager, and the TabLayout is added.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.torribex.live.R;


public final class TabsScreenBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ItemFooterBinding cardsSection;

    public final MultiLayoutBinding infoSection;

    public final AudioRecordBinding audioSection;

    public final TabLayout tabs;

    public final ItemProfileBinding footer;

    public TabsScreenBinding(LinearLayout rootView, ItemFooterBinding cardsSection,
            MultiLayoutBinding infoSection, AudioRecordBinding audioSection, TabLayout tabs,
            ItemProfileBinding footer) {
        this.rootView = rootView;
        this.cardsSection = cardsSection;
        this.infoSection = infoSection;
        this.audioSection = audioSection;
        this.tabs = tabs;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TabsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the code below decides; root must be a LinearLayout or the
        // final cast throws ClassCastException.
        View root = inflater.inflate(R.layout.item_post_multi_image_other, parent, false);
        if (attachToParent) {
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
            // Bound as the buttons variant, so cardsSection.variant is 1.
            ItemFooterBinding binding_cardsSection = ItemFooterBinding.bindButtons(cardsSection);

            id = R.id.tabsScreenFooterView;
            // TabsContentBinding binds the view under this same id as a video overlay; here it
            // goes to MultiLayoutBinding.bindPager instead.
            View infoSection = ViewBindings.findChildViewById(root, id);
            if (infoSection == null) {
                break missingId;
            }
            MultiLayoutBinding binding_infoSection = MultiLayoutBinding.bindPager(infoSection);

            id = R.id.audioSection;
            View audioSection = ViewBindings.findChildViewById(root, id);
            if (audioSection == null) {
                break missingId;
            }
            AudioRecordBinding binding_audioSection = AudioRecordBinding.bind(audioSection);

            id = R.id.tabsScreenTabs;
            // The cast throws ClassCastException if the view under this id is not a TabLayout.
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tabsScreenFooter;
            View footer = ViewBindings.findChildViewById(root, id);
            if (footer == null) {
                break missingId;
            }
            ItemProfileBinding binding_footer = ItemProfileBinding.bindButton(footer);

            // Argument order matches the constructor: cards, info, audio, tabs, footer.
            return new TabsScreenBinding((LinearLayout) root, binding_cardsSection,
                    binding_infoSection, binding_audioSection, tabs, binding_footer);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
