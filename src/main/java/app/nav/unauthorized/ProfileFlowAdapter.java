package app.nav.unauthorized;

import Mc.k_2;
import Mc.l_2;

import app.chat.TransformingCollector;
import app.feed.transform.MappingCollector;

import direct.dialog.SwitchingFlow;

import kc.m_2;

import oc.d_2;

import pc.a_2;

// Wraps the source flow with the collector selected by caseIndex.
public final class ProfileFlowAdapter implements k_2 {
    public final int caseIndex;
    public final SwitchingFlow source;

    /**
     * caseIndex is fixed at construction, so one instance applies the same collector on every
     * collection.
     */
    public ProfileFlowAdapter(SwitchingFlow switchingFlow, int i) {
        this.caseIndex = i;
        this.source = switchingFlow;
    }

    @Override
    public final Object collect(l_2 flowCollector, d_2 continuation) {
        // Indices 0 to 2 use TransformingCollector with different fixed arguments; any other
        // index, negatives included, falls to MappingCollector.
        switch (this.caseIndex) {
            case 0: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 2);
                Object result = this.source.collect(collector, continuation);
                // The suspended marker must be passed back unchanged so the caller suspends too;
                // only a finished collection returns m_2.a.
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 1: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 9);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 2: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 24);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            default: {
                MappingCollector collector = new MappingCollector(flowCollector, 25);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }
        }
    }
}
