/*
 * Image-load target that sets a delivered drawable as the background of its FrameLayout. l does
 * this in every mode, and the object passed to it must be a Drawable because it is cast before
 * use.
 */
package app.common.binding;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import W2.ActionBarBinding;

public final class DrawableTarget extends ActionBarBinding {
    public final FrameLayout layout;
    public final int mode;

    /**
     * mode picks a branch in k and l, and in l both branches do the same thing.
     */
    public DrawableTarget(FrameLayout frameLayout, int i) {
        super();
        this.mode = i;
        this.layout = frameLayout;
    }

    private final void applyBackground(Drawable drawable) {
    }

    private final void applyPlaceholder(Drawable drawable) {
    }

    @Override
    public final void k(Drawable drawable) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void l(Object obj) {
        switch (this.mode) {
            case 0:
                this.layout.setBackground((Drawable) obj);
                return;
            default:
                this.layout.setBackground((Drawable) obj);
                return;
        }
    }

}
