package app.common.adapter;

/**
 * Only holds a VideoPostViewHolder reference and adds no behavior of its own.
 */
public final class SliderStateHolder
{
	public final VideoPostViewHolder state;


	public SliderStateHolder(VideoPostViewHolder state)
	{
		this.state = state;
	}
}
