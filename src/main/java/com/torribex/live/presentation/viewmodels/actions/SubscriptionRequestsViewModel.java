package com.torribex.live.presentation.viewmodels.actions;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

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

import app.actions.ForwardSubscriptionRequests;

import app.stories2.BaseViewModel;

import collections.EmptyList;

import app.repository.ServiceProviderFactory;

public final class SubscriptionRequestsViewModel extends BaseViewModel {
    public boolean busy;
    public final SubscriptionRepository repository;
    public final MutableSharedFlow pendingEvents;
    public final MutableSharedFlow mutableEvents;
    public final MutableSharedFlow events;
    public final MutableStateFlow mutableRequests;
    public final MutableStateFlow requests;

    /**
     * Only the first repository's dataSource is read, to build the paging source. The second
     * repository is the one kept in the repository field.
     */
    public SubscriptionRequestsViewModel(SubscriptionRepository subscriptionRepository, SubscriptionRepository subscriptionRepository2) {
        this.repository = subscriptionRepository2;
        this.pendingEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents$default;
        // Both fields hold the same flow object, so anything emitted into mutableEvents is what
        // collectors of events receive.
        this.events = createEvents$default;
        Object initial = PageSnapshot.INITIAL;
        // The requests state starts with an empty list snapshot, so observers have a value before
        // any page arrives.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(new PageSnapshot(new DispatchingFlow(4, new ListSource(EmptyList.INSTANCE)), PageSnapshot.INITIAL, PageSnapshot.EMPTY, FlowDefaults.DEFAULT));
        this.mutableRequests = createState;
        this.requests = createState;
        SharedFlow cachedRequests = PagingCacheUtils.cacheIn(new SwitchingFlow(new RetryCoordinator(new PagedSource(new ServiceProviderFactory(subscriptionRepository.dataSource, 1), null), null, new RetryPolicy(30, 58), null).flow, 5), ViewModelKt.getViewModelScope(this));
        // Collection starts in the constructor, so loading begins as soon as the view model
        // exists. Each result goes to ForwardSubscriptionRequests.
        FlowKt.launchIn(new FlowCollectAction(cachedRequests, new ForwardSubscriptionRequests(this, null), 1), ViewModelKt.getViewModelScope(this));
    }
}
