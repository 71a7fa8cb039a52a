/*
 * Binds two overlay layouts whose views share generic ViewGroup, View, ImageView and TextView
 * fields. bindFrameLayout reads nine children of a FrameLayout4x5 root and uses the constructor
 * that sets variant to 0. bindConstraint reads a ConstraintLayout root and uses the constructor
 * that sets variant to 1; Java picks between the two constructors by the argument types. Each bind
 * method looks up ids in a fixed order and throws a NullPointerException naming the first missing
 * one. getRoot casts container back to the type its variant implies, and TabsContentBinding
 * reaches this class through bindFrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.FrameLayout4x5;


public final class VideoOverlayBinding implements ViewBinding {
    // 0 for the FrameLayout4x5 layout, 1 for the ConstraintLayout layout
    public final int variant;

    /**
     * Holds a FrameLayout4x5 in variant 0 and a ConstraintLayout in variant 1; getRoot relies on
     * this pairing.
     */
    public final ViewGroup container;

    public final ViewGroup panel;

    public final View spacer;

    public final ImageView imageMain;

    public final ImageView imageTop;

    public final ImageView imageBottom;

    public final TextView caption;

    /**
     * Holds a TextureView in variant 0 and a TextView in variant 1.
     */
    public final View divider;

    /**
     * Holds a RelativeLayout in variant 0 and a TextView in variant 1.
     */
    public final View footer;

    /**
     * Variant 1 constructor. Its ConstraintLayout and ShapeableImageView parameter types are what
     * make overload resolution pick it over the FrameLayout4x5 constructor.
     */
    public VideoOverlayBinding(ConstraintLayout container, ConstraintLayout panel, View spacer,
            ShapeableImageView imageMain, ImageView imageTop, ImageView imageBottom,
            TextView caption, TextView divider, TextView footer) {
        this.variant = 1;
        this.container = container;
        this.panel = panel;
        this.spacer = spacer;
        this.imageMain = imageMain;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.caption = caption;
        this.divider = divider;
        this.footer = footer;
    }

    /**
     * Variant 0 constructor. Its parameter order differs from the field order: the three images
     * come as top, bottom, main, then divider, footer, and caption last. Callers must follow this
     * order.
     */
    public VideoOverlayBinding(FrameLayout4x5 container, FrameLayout panel, FrameLayout spacer,
            ImageView imageTop, ImageView imageBottom, ImageView imageMain, TextureView divider,
            RelativeLayout footer, TextView caption) {
        this.variant = 0;
        this.container = container;
        this.panel = panel;
        this.spacer = spacer;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageMain = imageMain;
        this.divider = divider;
        this.footer = footer;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        // Each constructor sets variant together with the matching container type, so each cast
        // here matches the object it is applied to.
        switch (variant) {
            case 0:
                return (FrameLayout4x5) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    /**
     * rootView must be a FrameLayout4x5; the cast at the end checks this only after all nine
     * lookups.
     */
    public static VideoOverlayBinding bindFrameLayout(View rootView) {
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.panel;
            FrameLayout frameA = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameA == null) {
                break missingId;
            }

            id = R.id.videoOverlaySpacer2;
            FrameLayout frameB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameB == null) {
                break missingId;
            }

            id = R.id.imageSwitchA;
            ImageView imageSwitchA = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSwitchA == null) {
                break missingId;
            }

            id = R.id.imageMain;
            ImageView imageViewA = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewA == null) {
                break missingId;
            }

            id = R.id.imageTop;
            ImageView imageViewB = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewB == null) {
                break missingId;
            }

            id = R.id.videoOverlayImageBottom2;
            ImageView imageViewC = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewC == null) {
                break missingId;
            }

            id = R.id.videoOverlayCaption;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.videoOverlayDivider;
            RelativeLayout videoOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoOverlay == null) {
                break missingId;
            }

            id = R.id.videoOverlayFooter;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Arguments follow the variant 0 constructor's order: container, panel, spacer, three
            // images, the TextureView, the RelativeLayout, and the text view last.
            return new VideoOverlayBinding((FrameLayout4x5) rootView, frameA, frameB, imageViewA,
                    imageViewB, imageViewC, textureView, videoOverlay, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VideoOverlayBinding bindConstraint(View rootView) {
        // id is set before each lookup, so the first missing view is the one reported.
        int id;
        missingId: {
            // The barrier is a required child, so bindConstraint fails here if it is absent.
            id = R.id.fragmentChatBarrier;
            Barrier topLayout = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException here, ahead of any missing-view error for
            // later ids.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.videoOverlaySpacer;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fragmentChatAvatar;
            ShapeableImageView imageMain = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageMain == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView imageTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = R.id.videoOverlayImageBottom;
            ImageView imageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            id = R.id.videoOverlayCaption2;
            TextView primaryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryInfo == null) {
                break missingId;
            }

            id = R.id.videoOverlayPrimaryText;
            TextView secondInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondInfo == null) {
                break missingId;
            }

            id = R.id.videoOverlayTitleText;
            TextView thirdInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdInfo == null) {
                break missingId;
            }

            // layout is passed as both container and panel, so in variant 1 the two fields refer
            // to the same view.
            return new VideoOverlayBinding(layout, layout, divider, imageMain, imageTop, imageBottom,
                    primaryInfo, secondInfo, thirdInfo);
        }
        // id still holds the last id assigned, the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
