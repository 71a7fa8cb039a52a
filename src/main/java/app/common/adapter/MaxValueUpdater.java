package app.common.adapter;

import kc.m_2;

/**
 * Moves the holder's progress slider to each emitted value.
 */
public final class MaxValueUpdater extends qc.i implements zc.p_2 {
    public float value;
    public final VideoPostViewHolder owner;

    public MaxValueUpdater(VideoPostViewHolder viewHolder, oc.d_2 completion) {
        super(2, completion);
        this.owner = viewHolder;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 completion) {
        final MaxValueUpdater continuation = new MaxValueUpdater(this.owner, completion);
        // value must be a Number and is narrowed to float.
        continuation.value = ((Number) value).floatValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Number) p1).floatValue();
        oc.d_2 continuation = (oc.d_2) p2;
        // A new updater per emission keeps each value separate.
        MaxValueUpdater updater = (MaxValueUpdater) create(Float.valueOf(value), continuation);
        m_2 result = m_2.a;
        updater.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(source);
        float progress = this.value;
        VideoPostViewHolder viewHolder = this.owner;
        // Capped at getValueTo, so 12.5 with valueTo 10 sets 10. No lower bound is applied.
        viewHolder.getProgressSlider().setValue(
                Math.min(viewHolder.getProgressSlider().getValueTo(), progress));
        return m_2.a;
    }
}
