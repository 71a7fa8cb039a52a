/*
 * Holds a LinearLayout root and four sub-bindings supplied by the caller, with the same fields as
 * SectionedInflatedBinding but no inflate method; getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class SectionedLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * The footer and extra sections may be null, so code reading them must check them, while the
     * header and body are annotated non-null.
     */
    @Nullable
    public final AudioRecordBinding footerSection;
    @Nullable
    public final ItemProfileBinding extraSection;

    @NonNull
    public final ItemFooterBinding headerSection;
    @NonNull
    public final LabeledViewsBinding bodySection;

    /**
     * The parameter order puts the two required sections before the two optional ones, which
     * differs from the order in which the fields are declared.
     */
    public SectionedLinearBinding(@NonNull LinearLayout rootLayout,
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

}
