package app.flips.actions;

import Mc.b0_2;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;

public final class FlipsViewingMappedFlow implements Mc.k_2 {
    public final b0_2 upstream;
    public final int mode;

    public FlipsViewingMappedFlow(b0_2 upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(Mc.l_2 collector, oc.d_2 continuation) {
        // Modes 0 and 1 pick their own wrapping collector. Any other value falls back to
        // MappingCollector.
        switch (this.mode) {
            case 0: {
                Object result = upstream.a.collect(new TransformingCollector(collector, 29), continuation);
                // Suspension is passed back unchanged. Any other result is replaced by kc.m_2.a.
                return result != pc.a_2.COROUTINE_SUSPENDED ? kc.m_2.a : result;
            }
            case 1: {
                Object result = upstream.a.collect(new FeedMappingCollector(collector, 26), continuation);
                return result != pc.a_2.COROUTINE_SUSPENDED ? kc.m_2.a : result;
            }
            default: {
                Object result = upstream.a.collect(new MappingCollector(collector, 2), continuation);
                return result != pc.a_2.COROUTINE_SUSPENDED ? kc.m_2.a : result;
            }
        }
    }
}
