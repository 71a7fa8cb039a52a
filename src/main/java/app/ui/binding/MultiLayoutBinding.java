/*
 * One binding class is shared by several layouts. Each factory finds two required children, and
 * layoutType records which kind of root the binding holds so getRoot can cast it back. inflate
 * builds type 1 from dialog_direct_message, while bindPager builds type 6 and bindCheckBox type 5
 * from an already inflated view. The constructors can also set types 3 and 7 or any value the
 * caller gives. Each factory looks up its second child only after the first is found, and throws a
 * NullPointerException naming the id last tried.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

public final class MultiLayoutBinding implements ViewBinding {
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final View bottomView;
    @NonNull
    public final View topView;
    /**
     * Chooses the cast in getRoot: 7, 6 and 5 expect a FrameLayout, 4 a CardView, 3 to 1 a
     * ConstraintLayout, 0 a LinearLayout, and any other value a TextInputLayout.
     */
    public final int layoutType;

    public MultiLayoutBinding(@NonNull ViewGroup rootView,
                              @NonNull View bottomView,
                              @NonNull View topView,
                              int layoutType) {
        this.layoutType = layoutType;
        this.container = rootView;
        this.bottomView = bottomView;
        this.topView = topView;
    }

    /**
     * Fixes layoutType at 3; the text view becomes topView and the image becomes bottomView, which
     * is the reverse of the parameter order.
     */
    public MultiLayoutBinding(@NonNull TextView tvProfileText,
                              @NonNull ConstraintLayout rootView,
                              @NonNull ShapeableImageView viewBg) {
        this.layoutType = 3;
        this.container = rootView;
        this.topView = tvProfileText;
        this.bottomView = viewBg;
    }

    /**
     * Fixes layoutType at 7 and keeps only recordButton and topView; firstText and secondText are
     * not stored.
     */
    public MultiLayoutBinding(@NonNull FrameLayout rootView,
                              @NonNull View recordButton,
                              @NonNull TextView firstText,
                              @NonNull TextView secondText,
                              @NonNull View topView) {
        this.layoutType = 7;
        this.container = rootView;
        this.bottomView = recordButton;
        this.topView = topView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every case returns the same container, and the casts only check its type, so a container
        // that does not match layoutType, for example a FrameLayout with type 3, throws
        // ClassCastException.
        switch (layoutType) {
            case 7:
                return (FrameLayout) container;
            case 6:
                return (FrameLayout) container;
            case 5:
                return (FrameLayout) container;
            case 4:
                return (CardView) container;
            case 3:
                return (ConstraintLayout) container;
            case 2:
                return (ConstraintLayout) container;
            case 1:
                return (ConstraintLayout) container;
            case 0:
                return (LinearLayout) container;
            default:
                return (TextInputLayout) container;
        }
    }

    @NonNull
    public static MultiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied and nothing is
        // attached.
        View view = inflater.inflate(R.layout.dialog_direct_message, null, false);
        // id starts at the first lookup and advances only after that lookup succeeds, so the throw
        // names whichever view was missing; for example, a missing MaterialCardView leaves id at
        // R.id.multiLayoutTopView.
        int id = R.id.multiLayoutBottomView;
        MaterialButton btnDirectMsg = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (btnDirectMsg != null) {
            id = R.id.multiLayoutTopView;
            MaterialCardView viewBg = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (viewBg != null) {
                return new MultiLayoutBinding((ConstraintLayout) view, btnDirectMsg, viewBg, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MultiLayoutBinding bindPager(@NonNull View rootView) {
        // The RelativeLayout becomes bottomView and the ViewPager2 becomes topView. rootView must
        // be a FrameLayout, matching the cast that case 6 uses in getRoot.
        int id = R.id.videoOverlayDivider;
        RelativeLayout pagerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (pagerContainer != null) {
            id = R.id.multiLayoutTopView3;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new MultiLayoutBinding((FrameLayout) rootView, pagerContainer, viewPager, 6);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MultiLayoutBinding bindCheckBox(@NonNull View rootView) {
        // This is the same two-step lookup as bindPager, with the check box as bottomView, its
        // text as topView and type 5, which getRoot also casts to FrameLayout.
        int id = R.id.multiLayoutBottomView2;
        MaterialCheckBox checkboxAlsoSend = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkboxAlsoSend != null) {
            id = R.id.multiLayoutTopView2;
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText != null) {
                return new MultiLayoutBinding((FrameLayout) rootView, checkboxAlsoSend, tvText, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
