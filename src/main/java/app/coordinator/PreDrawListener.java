/*
 * One pre-draw listener whose behaviour is chosen by kind. Kind 0 calls p(0) on a
 * CoordinatorLayout, and kind 1 updates an AnimatedView when its view's rotation has changed. Kind
 * 2 delivers a view target's size to waiting callbacks once that size is known, and any other kind
 * refreshes a blur controller. Every branch returns true, so the pending draw always goes ahead.
 */
package app.coordinator;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.animation.AnimatedView;

import V2.ResourcePool;

import com.bumptech.glide.request.target.SizeReadyCallback;
import W2.ViewTarget;

import eightbitlab.com.blurview.PreDrawBlurController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the view target weakly so that a registered listener does not keep it alive. Kind 2
     * needs this form, since it unwraps target as a WeakReference.
     */
    public PreDrawListener(ViewTarget target) {
        this.kind = 2;
        this.target = new WeakReference(target);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ((CoordinatorLayout) this.target).p(0);
                return true;
            case 1:
                AnimatedView animatedView = (AnimatedView) this.target;
                float rotation = animatedView.view.getRotation();
                // Comparing with the last seen rotation limits updateRotation to frames where the
                // rotation actually changed.
                if (animatedView.lastRotation != rotation) {
                    animatedView.lastRotation = rotation;
                    animatedView.updateRotation();
                    return true;
                }
                return true;
            case 2:
                Log.isLoggable("ViewTarget", 2);
                // A target that has been garbage collected is skipped.
                ViewTarget viewTarget = (ViewTarget) ((WeakReference) this.target).get();
                if (viewTarget != null) {
                    ArrayList arrayList = viewTarget.sizeCallbacks;
                    if (!arrayList.isEmpty()) {
                        View view = viewTarget.view;
                        int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int i = 0;
                        // Horizontal and vertical padding are each summed and passed along with
                        // the current size and the layout-param size. The layout-param size
                        // defaults to 0 when the view has no layout params.
                        int width = viewTarget.getTargetDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
                        int paddingTop = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        if (layoutParams2 != null) {
                            i = layoutParams2.height;
                        }
                        int targetDimension = viewTarget.getTargetDimension(view.getHeight(), i, paddingTop);
                        // Callbacks run only when both sizes are positive or equal
                        // Integer.MIN_VALUE. Otherwise the listener stays registered and tries
                        // again on the next draw.
                        if (width > 0 || width == Integer.MIN_VALUE) {
                            if (targetDimension > 0 || targetDimension == Integer.MIN_VALUE) {
                                // Iterating over a copy lets a callback change the live list
                                // without breaking the loop.
                                for (Iterator iterator = new ArrayList(arrayList).iterator(); iterator.hasNext();) {
                                    SizeReadyCallback sizeCallback = (SizeReadyCallback) iterator.next();
                                    ((ResourcePool) sizeCallback).m(width, targetDimension);
                                }
                                // Once the sizes are delivered, the listener unregisters itself,
                                // but only through an observer that is still alive. It then clears
                                // the callbacks so none of them is called again.
                                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                                if (viewTreeObserver.isAlive()) {
                                    viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                                }
                                viewTarget.preDrawListener = null;
                                arrayList.clear();
                            }
                        }
                    }
                }
                return true;
            default:
                ((PreDrawBlurController) this.target).updateBlur();
                return true;
        }
    }
}
