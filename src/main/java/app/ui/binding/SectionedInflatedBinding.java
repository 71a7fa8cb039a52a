/*
 * Inflates item_post_sectioned and binds its LinearLayout root together with four included
 * sub-layouts, each turned into its own binding object. inflate searches for the four container
 * views one after another, nesting each search inside the success of the previous one. It hands
 * each found view to the static method of the matching binding class. When a container is missing,
 * it throws a NullPointerException naming the id last tried.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

public final class SectionedInflatedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @Nullable
    public final AudioRecordBinding footerSection;
    @Nullable
    public final ItemProfileBinding extraSection;

    @NonNull
    public final ItemFooterBinding headerSection;
    @NonNull
    public final LabeledViewsBinding bodySection;

    public SectionedInflatedBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull ItemFooterBinding headerSection,
                                    @NonNull LabeledViewsBinding bodySection,
                                    @Nullable AudioRecordBinding footerSection,
                                    @Nullable ItemProfileBinding extraSection) {
        this.root = rootLayout;

        this.footerSection = footerSection;
        this.extraSection = extraSection;

        this.headerSection = headerSection;
        this.bodySection = bodySection;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SectionedInflatedBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToParent is honoured by calling addView by hand, which needs a non-null parent.
        // This runs before the searches, so the view stays attached if one of them throws.
        View view = inflater.inflate(R.layout.item_post_sectioned, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.cardsSection;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            // Each sub-binding is built as soon as its container is found, so an exception from
            // one of these methods propagates before any later container is searched.
            ItemFooterBinding headerSection = ItemFooterBinding.bindButtons(headerView);
            id = R.id.tabsScreenFooterView;
            View bodyView = ViewBindings.findChildViewById(view, id);
            if (bodyView != null) {
                LabeledViewsBinding bodySection = LabeledViewsBinding.bindButtonAndImage(bodyView);
                id = R.id.audioSection;
                View footerView = ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                    AudioRecordBinding footerSection = AudioRecordBinding.bind(footerView);
                    id = R.id.tabsScreenFooter;
                    View extraView = ViewBindings.findChildViewById(view, id);
                    if (extraView != null) {
                        ItemProfileBinding extraSection = ItemProfileBinding.bindButton(extraView);
                        return new SectionedInflatedBinding((LinearLayout) view, headerSection, bodySection, footerSection, extraSection);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
