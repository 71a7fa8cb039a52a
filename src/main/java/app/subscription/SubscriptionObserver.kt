package app.subscription

import Lc.a_2
import Mc.Y_2
import Mc.c_2
import Mc.i0_2
import app.common.binding.EventSourceFlowBlock
import app.flow.FlowTransform
import oc.j

/*
 * SubscriptionRepository's observeSubscription, moved out unchanged so the repository builds: it
 * needs the repository's event source and the merged flow classes, which exist nowhere yet.
 */
    fun SubscriptionRepository.observeSubscription(id: String): Y_2 {
        val repository = dataSource
        // Buffered channel flow (capacity -2, suspending on overflow) fed by the repository's event source
        val events = i0_2.l(c_2(EventSourceFlowBlock(repository.eventSource, null), j.a, -2, a_2.SUSPEND))
        return Y_2(FlowTransform(events, 22), repository, id, 2)
    }
