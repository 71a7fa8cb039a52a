package app.nav.unauthorized;

import Mc.k_2;
import Mc.l_2;

import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;
import app.flow.mapping.MappingFlowCollector;
import app.flow2.ProducerChannelFlow;

import kc.m_2;

import oc.d_2;

import pc.a_2;

// Wraps the source flow with the collector selected by caseIndex.
public final class ProfileDataFlowAdapter implements k_2 {
    public final int caseIndex;
    public final ProducerChannelFlow source;

    /**
     * caseIndex never changes after construction; each collect call wraps the source in a newly
     * created collector.
     */
    public ProfileDataFlowAdapter(ProducerChannelFlow producerChannelFlow, int i) {
        this.caseIndex = i;
        this.source = producerChannelFlow;
    }

    @Override
    public final Object collect(l_2 flowCollector, d_2 continuation) {
        // Index 0 uses TransformingCollector, 1 to 3 FeedMappingCollector and 4 to 6
        // MappingCollector, each with its own fixed argument; any other index, negatives included,
        // uses MappingFlowCollector.
        switch (this.caseIndex) {
            case 0: {
                TransformingCollector collector = new TransformingCollector(flowCollector, 3);
                Object result = this.source.collect(collector, continuation);
                // Returning the suspended marker as it is lets the caller suspend; a finished
                // collection returns m_2.a instead of the source's own result.
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 1: {
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 16);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 2: {
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 24);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 3: {
                FeedMappingCollector collector = new FeedMappingCollector(flowCollector, 27);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 4: {
                MappingCollector collector = new MappingCollector(flowCollector, 15);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 5: {
                MappingCollector collector = new MappingCollector(flowCollector, 17);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            case 6: {
                MappingCollector collector = new MappingCollector(flowCollector, 20);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }

            default: {
                MappingFlowCollector collector = new MappingFlowCollector(flowCollector, 29);
                Object result = this.source.collect(collector, continuation);
                if (result == a_2.COROUTINE_SUSPENDED) {
                    return result;
                }
                return m_2.a;
            }
        }
    }
}
