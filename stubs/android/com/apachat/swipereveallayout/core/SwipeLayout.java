package com.apachat.swipereveallayout.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in (stubs/) for the swipe-reveal layout library (com.apachat.swipereveallayout), which the
 * package registry does not serve. Written from this project's callers, with only the members they
 * use: a FrameLayout whose top child (the last one) is dragged sideways to reveal the children
 * below it; a drag past half of the reveal width opens it, a shorter one springs back.
 */
public class SwipeLayout extends FrameLayout {

    private static final long ANIMATION_MS = 200L;

    private boolean lockDrag;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the top view is swiped open. */
    public boolean isOpened() {
        return opened;
    }

    /** Whether the top view is closed over the views below it. */
    public boolean isClosed() {
        return !opened;
    }

    /** Opens the top view, sliding it aside by the width of the views below. */
    public void open(boolean animation) {
        opened = true;
        moveTopView(-revealWidth(), animation);
    }

    /** Closes the top view over the views below. */
    public void close(boolean animation) {
        opened = false;
        moveTopView(0f, animation);
    }

    /** While locked, the top view can't be dragged. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
        if (lock) {
            dragging = false;
        }
    }

    public boolean isLockDrag() {
        return lockDrag;
    }

    private View topView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The widest of the views below the top one; the whole width when there is none. */
    private float revealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width > 0 ? width : getWidth();
    }

    private void moveTopView(float offset, boolean animation) {
        View top = topView();
        if (top == null) {
            return;
        }
        top.animate().cancel();
        if (animation) {
            top.animate().translationX(offset).setDuration(ANIMATION_MS).start();
        } else {
            top.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || topView() == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = topView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topView();
        if (lockDrag || top == null) {
            return super.onTouchEvent(event);
        }
        float reveal = revealWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = top.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float offset = startOffset + event.getX() - downX;
                top.setTranslationX(Math.max(-reveal, Math.min(0f, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-top.getTranslationX() > reveal / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
