/*
 * Binds two footer layouts that share the same field slots. bindInfo fills them from a group,
 * three text views and a divider and sets variant to 0. bindButtons fills them from buttons and a
 * checkbox and sets variant to 1. Both methods look up five children of an inflated
 * ConstraintLayout root in order and throw a NullPointerException naming the first missing id.
 * Callers read variant to know which widget types sit behind the generic View and TextView fields.
 * TabsContentBinding and TabsScreenBinding use bindButtons for their cards section.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.torribex.live.R;


public final class ItemFooterBinding implements ViewBinding {
    // 0 for the info layout, 1 for the buttons layout
    public final int variant;

    public final ConstraintLayout rootView;

    /**
     * Holds a Group in variant 0 and a MaterialButton in variant 1, hence the plain View type.
     */
    public final View firstView;

    /**
     * In variant 1 this holds a MaterialCheckBox, which fits the TextView type because it extends
     * one.
     */
    public final TextView label;

    /**
     * In variant 1 this holds a MaterialButton, which is also a TextView subclass.
     */
    public final TextView value;

    public final TextView caption;

    /**
     * Holds a MaterialDivider in variant 0 and a MaterialButton in variant 1.
     */
    public final View divider;

    public ItemFooterBinding(ConstraintLayout rootView, View firstView, TextView label,
            TextView value, TextView caption, View divider, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Binds the info layout. rootView must be a ConstraintLayout or the cast at the end throws
     * ClassCastException.
     */
    public static ItemFooterBinding bindInfo(View rootView) {
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.itemFooterFirstView2;
            Group groupPrimaryInfo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupPrimaryInfo == null) {
                break missingId;
            }

            id = R.id.itemFooterLabel2;
            TextView primaryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryInfo == null) {
                break missingId;
            }

            id = R.id.itemFooterValue2;
            TextView productName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.itemFooterCaption2;
            TextView secondInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondInfo == null) {
                break missingId;
            }

            id = R.id.itemFooterDivider2;
            MaterialDivider verticalDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) {
                break missingId;
            }

            // The trailing 0 marks this as the info layout. The group goes first and the divider
            // last, matching the constructor's parameter order.
            return new ItemFooterBinding((ConstraintLayout) rootView, groupPrimaryInfo,
                    primaryInfo, productName, secondInfo, verticalDivider, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds the buttons layout, using the ids without the trailing 2 that bindInfo uses. The two
     * methods are not interchangeable: a view of the wrong type under an id makes its cast throw
     * ClassCastException.
     */
    public static ItemFooterBinding bindButtons(View rootView) {
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.itemFooterFirstView;
            MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.itemFooterLabel;
            MaterialCheckBox foldedButton = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (foldedButton == null) {
                break missingId;
            }

            id = R.id.itemFooterValue;
            MaterialButton viewButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            id = R.id.itemFooterCaption;
            MaterialButton viewButton1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (viewButton1 == null) {
                break missingId;
            }

            id = R.id.itemFooterDivider;
            MaterialButton viewButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (viewButton2 == null) {
                break missingId;
            }

            // The trailing 1 marks the buttons layout, so callers can tell which widget types the
            // shared fields hold.
            return new ItemFooterBinding((ConstraintLayout) rootView, btnShare, foldedButton,
                    viewButton, viewButton1, viewButton2, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
