package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import B.CoordinatorStyleable;


import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout params carrying coordinator-specific data. Unset values use -1 for keyline and
 * anchorIdRaw, and 0 for gravity and the inset edges.
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorBehavior behavior;
    public boolean blocksTouch;
    public boolean blocksNested;
    public boolean dodgeInsetsApplied;
    public boolean hasBehavior;
    public int gravity;
    public int anchorId;
    public int anchorIdRaw;
    public int anchorGravity;
    public int anchorGravityOffset;
    public View anchorView;
    public View dodgeView;
    public int keyline;
    public int insetEdge;
    public int dodgeInsetEdges;
    public final Rect insetsRect;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        hasBehavior = false;
        gravity = 0;
        anchorGravityOffset = 0;
        keyline = -1;
        anchorIdRaw = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasBehavior = false;
        gravity = 0;
        anchorGravityOffset = 0;
        keyline = -1;
        anchorIdRaw = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
        // The indices 0 to 6 below are positions in CoordinatorStyleable.attrs and must match its
        // order.
        TypedArray a = context.obtainStyledAttributes(attrs, CoordinatorStyleable.attrs);
        gravity = a.getInteger(0, 0);
        anchorIdRaw = a.getResourceId(1, -1);
        anchorGravityOffset = a.getInteger(2, 0);
        keyline = a.getInteger(6, -1);
        insetEdge = a.getInt(5, 0);
        dodgeInsetEdges = a.getInt(4, 0);
        // hasBehavior records that the attribute exists even when its value is empty. In that case
        // behavior is left null.
        hasBehavior = a.hasValue(3);
        if (hasBehavior) {
            String className = a.getString(3);
            String pkg = CoordinatorLayout.t;
            CoordinatorBehavior behavior = null;
            if (!TextUtils.isEmpty(className)) {
                // Class name resolution: a leading "." is prefixed with the app package. A name
                // with no dot is prefixed with CoordinatorLayout.t when that is non-empty. Any
                // other name is used as written.
                if (className.startsWith(".")) {
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    String pkg2 = CoordinatorLayout.t;
                    if (!TextUtils.isEmpty(pkg2)) {
                        className = pkg2 + '.' + className;
                    }
                }
                try {
                    // Constructors are cached per thread, keyed by the resolved class name. Each
                    // thread builds its own map on first use.
                    ThreadLocal constructors = CoordinatorLayout.v;
                    Map cache = (Map) constructors.get();
                    if (cache == null) {
                        cache = new HashMap<>();
                        constructors.set(cache);
                    }
                    Constructor ctor = (Constructor) cache.get(className);
                    if (ctor == null) {
                        // The class is loaded without running its static initializer until it is
                        // instantiated. It must have a public constructor with the parameter types
                        // in CoordinatorLayout.u.
                        ctor = Class.forName(className, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.u);
                        ctor.setAccessible(true);
                        cache.put(className, ctor);
                    }
                    behavior = (CoordinatorBehavior) ctor.newInstance(context, attrs);
                } catch (Exception e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
                }
            }
            this.behavior = behavior;
        }
        // The TypedArray is recycled only after all reads, including the behavior class name.
        a.recycle();
        // From here on, behavior refers to the field; the local set above is out of scope. The
        // behavior attaches after all fields are read.
        CoordinatorBehavior b = behavior;
        if (b != null) {
            b.attachLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams other) {
        // Only the size and margins are copied. Behavior, anchor, gravity and inset fields start
        // from defaults rather than from other.
        super((ViewGroup.MarginLayoutParams) other);
        hasBehavior = false;
        gravity = 0;
        anchorGravityOffset = 0;
        keyline = -1;
        anchorIdRaw = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams other) {
        super(other);
        hasBehavior = false;
        gravity = 0;
        anchorGravityOffset = 0;
        keyline = -1;
        anchorIdRaw = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams other) {
        super(other);
        hasBehavior = false;
        gravity = 0;
        anchorGravityOffset = 0;
        keyline = -1;
        anchorIdRaw = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        insetsRect = new Rect();
    }

    /**
     * Type 0 reports the touch-blocking flag and type 1 the nested-scroll flag. Any other type
     * returns false.
     */
    public final boolean isBlockingInteraction(int type) {
        switch (type) {
            case 0:
                return this.blocksTouch;
            case 1:
                return this.blocksNested;
            default:
                return false;
        }
    }

    /**
     * Passing the current instance again does nothing. Otherwise the old behavior is detached
     * before the new one attaches, and hasBehavior becomes true even when the new value is null.
     */
    public final void setBehavior(CoordinatorBehavior behavior) {
        if (this.behavior != behavior) {
            CoordinatorBehavior current = this.behavior;
            if (current != null) {
                current.detach();
            }
            this.behavior = behavior;
            this.hasBehavior = true;
            if (behavior != null) {
                behavior.attachLayoutParams(this);
            }
        }
    }
}
