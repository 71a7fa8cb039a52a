/*
 * Specializes Material's BaseTransientBottomBar without overriding anything, so all showing and
 * dismissing behavior comes from that base class.
 */
package app.content.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.ContentViewCallback;
/**
 * Passes all four arguments unchanged to BaseTransientBottomBar and adds only DEFAULT_FLAGS.
 */
public final class MediaOverlayView
	extends BaseTransientBottomBar
{
	/**
	 * As a static final int it is a compile-time constant, so other classes that read it get 0
	 * inlined when they compile.
	 */
	public static final int DEFAULT_FLAGS = 0;

	public MediaOverlayView(Context context,
							ViewGroup outerView,
							ViewGroup swipeableView,
							ContentViewCallback callback)
	{
		super(context, outerView, swipeableView, callback);
	}
}
