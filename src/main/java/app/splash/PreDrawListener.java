/*
 * Pre-draw listener that holds back each frame while a b() check on the owner's c field returns
 * true. Once the check returns false it unregisters itself, so later frames draw normally. kind
 * picks how the owner is read: 0 reads c from the e_2 directly, and any other value first casts
 * the owner to c_2.
 */
package app.splash;

import O.c_2;
import O.d_2;
import X3.e_2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final e_2 owner;
    public final View view;

    public PreDrawListener(e_2 owner, View view, int i) {
        this.kind = i;
        this.owner = owner;
        this.view = view;
    }

    // Holds back drawing while the condition asks to wait, then removes itself.
    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                e_2 host = this.owner;
                if (((d_2) host.c).b()) {
                    // Returning false cancels this frame's drawing and leaves the listener
                    // registered, so the check runs again before the next frame.
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            default:
                // This branch needs the owner to be a c_2 and its c to be a d_2; otherwise the
                // casts throw ClassCastException.
                if (((d_2) ((c_2) this.owner).c).b()) {
                    return false;
                }
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
        }
    }
}
