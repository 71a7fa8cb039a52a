/*
 * Binds a video frame whose root is a FrameLayout9x16, gathering two frames, three image views, a
 * TextureView and a RelativeLayout overlay. bind looks up eight ids in order on a root that is
 * already inflated and throws a NullPointerException naming the first id that finds no view. The
 * ids and their order match the first eight lookups of VideoOverlayBinding.bindFrameLayout, which
 * adds a footer lookup and expects a FrameLayout4x5 root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torribex.live.R;
import com.torribex.live.presentation.views.FrameLayout9x16;


public final class VideoFrameBinding implements ViewBinding {
    public final FrameLayout9x16 rootView;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final ImageView imageA;

    public final ImageView imageB;

    public final ImageView imageC;

    public final TextureView textureView;

    public final RelativeLayout overlay;

    public VideoFrameBinding(FrameLayout9x16 rootView, FrameLayout frameTop,
            FrameLayout frameBottom, ImageView imageA, ImageView imageB, ImageView imageC,
            TextureView textureView, RelativeLayout overlay) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.textureView = textureView;
        this.overlay = overlay;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout9x16, or the cast at the end throws ClassCastException after
     * every lookup has passed.
     */
    public static VideoFrameBinding bind(View rootView) {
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
            // The view under this id must exist for bind to return, and it must be an ImageButton
            // for the cast to succeed.
            ImageButton imageSwitchA = (ImageButton) ViewBindings.findChildViewById(rootView, id);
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
            // A view of another type under this id makes the cast throw ClassCastException instead
            // of reaching the missing-view path.
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.videoOverlayDivider;
            RelativeLayout videoOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoOverlay == null) {
                break missingId;
            }

            // frameA and frameB become frameTop and frameBottom, and the three image views fill
            // imageA to imageC in lookup order.
            return new VideoFrameBinding((FrameLayout9x16) rootView, frameA, frameB, imageViewA,
                    imageViewB, imageViewC, textureView, videoOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
