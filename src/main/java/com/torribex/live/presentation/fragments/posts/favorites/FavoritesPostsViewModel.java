package com.torribex.live.presentation.fragments.posts.favorites;

import app.recommendations.RecommendationsRepository;

import app.common.binding.ViewExtensionsKt;
import app.favorites.FavoritesPagingFlow;
import app.favorites.PositionHolder;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.CombinedLoadStates;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.stories2.BaseViewModel;

import androidx.lifecycle.ViewModelKt;

import favorites.DialogsState;

import app.repository.PagingSourceProvider;
import app.repository.PostRepositoryImpl;

import app.posts.paging.FavoritePostsRemoteMediator;

public final class FavoritesPostsViewModel extends BaseViewModel {
   public final MutableSharedFlow _events;
   public final SharedFlow events;
   public final MutableStateFlow uiState;
   public final Flow cachedUiState;

   /**
    * Everything is wired here and collection starts immediately; a null postRepository fails with
    * NullPointerException at the mediator lookup.
    */
   public FavoritesPostsViewModel(RecommendationsRepository repository) {
      super();
      this._events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
      // Both fields are final, so events is always built from this one _events instance.
      this.events = FlowKt.asSharedFlow(this._events);
      // uiState starts from empty paging data, before the repository delivers any data.
      this.uiState = StateFlowKt.MutableStateFlow(PagingData.empty());
      // Uses the same view model scope as the collection below, so both share one scope.
      this.cachedUiState = CachedPagingDataKt.cachedIn(this.uiState, ViewModelKt.getViewModelScope(this));
      // paged favorites from the repository are collected for the lifetime of the view model
      PostRepositoryImpl postRepository = repository.database;
      PagingConfig pageConfig = new PagingConfig(20);
      PagingSourceProvider sourceProvider = new PagingSourceProvider(postRepository, 0);
      // The mediator is taken from the repository rather than created here, so every user of
      // postRepository shares it.
      FavoritePostsRemoteMediator mediator = postRepository.favoritePostsMediator;
      Flow pagingFlow = new Pager(pageConfig, null, mediator, sourceProvider).getFlow();
      FavoritesPagingFlow mappedFlow = new FavoritesPagingFlow(pagingFlow);
      DialogsState collector = new DialogsState(this, null);
      FlowKt.launchIn(FlowKt.onEach(mappedFlow, collector), ViewModelKt.getViewModelScope(this));
   }

   /** A tapped grid cell: the screen opens the detailed list at its position. */
   public final void toDetailedPostsList(int position) {
      emitScoped(this._events, new PositionHolder(position));
   }

   /** A failed load of the grid is reported as the view model's error. */
   public final void onLoadStateChanged(CombinedLoadStates loadStates) {
      ViewExtensionsKt.onLoadStateError(loadStates, error -> {
         reportError(error);
         return Unit.INSTANCE;
      });
   }
}
