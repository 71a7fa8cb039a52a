package com.torribex.live.presentation.viewmodels.actions;

import app.chat.DispatchingFlow;

import app.subscription.SubscriptionRepository;

import app.flow.RetryCoordinator;
import app.flow.PagingCacheUtils;
import app.flow.FlowCollectAction;
import paging.FlowDefaults;
import paging.PagedSource;
import paging.PageSnapshot;
import paging.RetryPolicy;
import paging.ListSource;

import direct.dialog.SwitchingFlow;

import events.AlignmentState;
import events.EventBus;
import events.EventFlowView;
import events.MutableEventFlow;

import app.actions.ForwardSubscriptionRequests;

import app.stories2.BaseViewModel;

import androidx.lifecycle.W_2;

import collections.EmptyList;

import app.repository.ServiceProviderFactory;

public final class SubscriptionRequestsViewModel extends BaseViewModel {
    public boolean busy;
    public final SubscriptionRepository repository;
    public final MutableEventFlow pendingEvents;
    public final MutableEventFlow mutableEvents;
    public final MutableEventFlow events;
    public final AlignmentState mutableRequests;
    public final AlignmentState requests;

    /**
     * Only the first repository's dataSource is read, to build the paging source. The second
     * repository is the one kept in the repository field.
     */
    public SubscriptionRequestsViewModel(SubscriptionRepository subscriptionRepository, SubscriptionRepository subscriptionRepository2) {
        this.repository = subscriptionRepository2;
        this.pendingEvents = EventBus.createEvents$default(0, 1, null, 5);
        MutableEventFlow createEvents$default = EventBus.createEvents$default(0, 0, null, 7);
        this.mutableEvents = createEvents$default;
        // Both fields hold the same flow object, so anything emitted into mutableEvents is what
        // collectors of events receive.
        this.events = createEvents$default;
        Object initial = PageSnapshot.INITIAL;
        // The requests state starts with an empty list snapshot, so observers have a value before
        // any page arrives.
        AlignmentState createState = EventBus.createState(new PageSnapshot(new DispatchingFlow(4, new ListSource(EmptyList.INSTANCE)), PageSnapshot.INITIAL, PageSnapshot.EMPTY, FlowDefaults.DEFAULT));
        this.mutableRequests = createState;
        this.requests = createState;
        EventFlowView cachedRequests = PagingCacheUtils.cacheIn(new SwitchingFlow(new RetryCoordinator(new PagedSource(new ServiceProviderFactory(subscriptionRepository.dataSource, 1), null), null, new RetryPolicy(30, 58), null).flow, 5), W_2.j(this));
        // Collection starts in the constructor, so loading begins as soon as the view model
        // exists. Each result goes to ForwardSubscriptionRequests.
        EventBus.collectIn(new FlowCollectAction(cachedRequests, new ForwardSubscriptionRequests(this, null), 1), W_2.j(this));
    }
}
