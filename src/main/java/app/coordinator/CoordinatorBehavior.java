/*
 * Base behaviour for children of a coordinator layout, in which most hooks do nothing. Boolean
 * hooks return false, meaning not handled, and saveState returns View.BaseSavedState.EMPTY_STATE.
 * The only hook that changes anything is onNestedScroll. CoordinatorLayoutParams calls
 * attachLayoutParams when a behaviour is set and detach when it is replaced.
 */
package app.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean acceptsDependentChange(View dependent, View other) {
        return false;
    }

    public void attachLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean onDependentChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDetached(CoordinatorLayout parent, View child) {
    }

    public void detach() {
    }

    public boolean onInterceptTouch(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthSpec,
                                  int widthUsed, int parentHeightSpec) {
        return false;
    }

    public boolean blocksInteraction(View child) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout parent, View target, View other,
                                  int dx, int dy, int[] consumed, int type) {
    }

    /**
     * Adds all unconsumed distance to consumed, so by default the whole leftover scroll is
     * claimed. consumed needs at least two elements, index 0 for x and 1 for y. For example,
     * dxUnconsumed 5 and dyUnconsumed -12 turn consumed {0, 0} into {5, -12}.
     */
    public void onNestedScroll(CoordinatorLayout parent, View target, int type,
                               int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
    }

    public boolean onRequestRectOnScreen(CoordinatorLayout parent, View child,
                                         Rect rect, boolean immediate) {
        return false;
    }

    public void restoreState(View child, Parcelable state) {
    }

    public Parcelable saveState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout parent, View target,
                                       View directTarget, View other, int dx, int dy) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout parent, View target, View other, int type) {
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    public boolean acceptsRectChange(Rect anchorRect, View child) {
        return false;
    }
}
