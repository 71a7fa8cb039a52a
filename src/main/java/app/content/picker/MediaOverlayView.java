package app.content.picker;

import android.content.Context;
import android.view.ViewGroup;

import O4.i;
import O4.j;

/**
 * Passes all four arguments unchanged to i and adds only DEFAULT_FLAGS.
 */
public final class MediaOverlayView
	extends i
{
	public static final int DEFAULT_FLAGS = 0;

	public MediaOverlayView(Context context,
							ViewGroup outerView,
							ViewGroup swipeableView,
							j callback)
	{
		super(context, outerView, swipeableView, callback);
	}
}
