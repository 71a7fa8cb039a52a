/*
 * Holds a LinearLayout root with four nested section bindings and a TabLayout, the same field
 * types TabsScreenBinding fills in its inflate method. This class only stores what its constructor
 * receives and returns the root from getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;


public final class TabsPanelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ItemFooterBinding cardsSection;

    public final MultiLayoutBinding infoSection;

    public final AudioRecordBinding audioSection;

    public final TabLayout tabs;

    public final ItemProfileBinding footer;

    public TabsPanelBinding(LinearLayout rootView, ItemFooterBinding cardsSection,
            MultiLayoutBinding infoSection, AudioRecordBinding audioSection,
            TabLayout tabs, ItemProfileBinding footer) {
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
}
