/*
 * Material slider touch listener bound to one VideoPostViewHolder; both touch callbacks have empty
 * bodies, so attaching it changes no state.
 */
package app.common.adapter;

public final class SliderStateHolder implements com.google.android.material.slider.Slider.OnSliderTouchListener
{
	public final VideoPostViewHolder state;


	public SliderStateHolder(VideoPostViewHolder state)
	{
		this.state = state;
	}

	@Override
	public void onStartTrackingTouch(com.google.android.material.slider.Slider slider)
	{
	}

	@Override
	public void onStopTrackingTouch(com.google.android.material.slider.Slider slider)
	{
	}
}
