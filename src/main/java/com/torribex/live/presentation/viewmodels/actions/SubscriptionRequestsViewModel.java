/*
 * Serves the subscription-requests screen. A Pager built over the first repository's data source
 * streams pages of requests, and each request is mapped to a list row. A collector launched in
 * viewModelScope hands the cached pages to ForwardSubscriptionRequests together with this view
 * model. The requests state starts as empty PagingData. A row reaction becomes either a navigation
 * event to the requester's profile or an answer sent under launchSafe through
 * AnswerSubscriptionRequest.
 */
package com.torribex.live.presentation.viewmodels.actions;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import app.subscription.SubscriptionRepository;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import app.flow.FlowCollectAction;
import androidx.paging.PagingData;

import androidx.navigation.NavDirections;
import actionlist.SubscriptionRequestReaction;
import app.actions.AnswerSubscriptionRequest;
import app.actions.MapSubscriptionRequest;

import app.postlist.SubscriptionRequestItem;

import app.actions.ForwardSubscriptionRequests;

import app.stories2.BaseViewModel;

import com.torribex.live.domain.models.SubscriptionRequest;
import kotlin.Unit;

import app.actions.SubscriptionRequestsSourceFactory;

import ui.navargs.ToProfileOtherAction;

public final class SubscriptionRequestsViewModel extends BaseViewModel {
    public boolean busy;
    /**
     * Holds the second constructor argument; the first is used only to obtain the pager's data
     * source.
     */
    public final SubscriptionRepository repository;
    public final MutableSharedFlow pendingEvents;
    public final MutableSharedFlow mutableEvents;
    public final MutableSharedFlow events;
    public final MutableStateFlow mutableRequests;
    public final MutableStateFlow requests;

    public SubscriptionRequestsViewModel(SubscriptionRepository subscriptionRepository, SubscriptionRepository subscriptionRepository2) {
        this.repository = subscriptionRepository2;
        // Navigation events have no replay and one buffer slot, so one navigation can wait for a
        // slow collector, while an event sent when nobody collects is dropped.
        this.pendingEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        // Answer events have neither replay nor buffer, so emit waits until every current
        // collector has taken the value.
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents$default;
        // The getter returns this same mutable object, not a read-only view; requests below is set
        // the same way.
        this.events = createEvents$default;
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(PagingData.Companion.empty());
        this.mutableRequests = createState;
        this.requests = createState;
        // Each page's requests become rows (MapSubscriptionRequest), cached in the view model's scope.
        Flow pages = new Pager(new PagingConfig(30, 30, false), null, new SubscriptionRequestsSourceFactory(subscriptionRepository.getDataSource())).getFlow();
        Flow cachedRequests = collectPagingRequest(pages, request -> new MapSubscriptionRequest((SubscriptionRequest) request).map());
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        FlowKt.launchIn(new FlowCollectAction(cachedRequests, new ForwardSubscriptionRequests(this, null), 1), ViewModelKt.getViewModelScope(this));
    }

    /** The requests' pages, as the screen lists them. */
    public final StateFlow<PagingData<SubscriptionRequestItem>> getSubscriptionRequests() {
        return requests;
    }

    /** Emits after the server took an answer to a request, so the screen reloads the list. */
    public final SharedFlow<Unit> getSubscriptionAction() {
        return events;
    }

    /** Where the screen goes next: a requester's profile. */
    public final SharedFlow<Navigation> getNavigate() {
        return pendingEvents;
    }

    /**
     * An accept or a decline on a request row is sent to the server for the requester; a tap on
     * the requester opens their profile.
     */
    public final void reactToRequest(SubscriptionRequestReaction reaction) {
        // The requester's uuid is read before branching because both branches need it.
        String subscriberUuid = reaction.getRequest().getSubscriberUuid();
        if (reaction instanceof SubscriptionRequestReaction.OpenProfile) {
            emitScopedTo(pendingEvents, new Navigation(new ToProfileOtherAction(subscriberUuid)));
        } else {
            // The flag is true only for Accept, so any other reaction that reaches this branch is
            // sent as false, a decline.
            launchSafe(new AnswerSubscriptionRequest(this, subscriberUuid, reaction instanceof SubscriptionRequestReaction.Accept));
        }
    }

    /**
     * Wraps the NavDirections the screen navigates with, so they can travel through the navigation
     * flow.
     */
    public static final class Navigation {
        public final NavDirections directions;

        public Navigation(NavDirections directions) {
            this.directions = directions;
        }
    }
}
