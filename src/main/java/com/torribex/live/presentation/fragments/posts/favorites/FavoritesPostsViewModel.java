package com.torribex.live.presentation.fragments.posts.favorites;

import app.recommendations.RecommendationsRepository;

import app.chat.DispatchingFlow;

import K1.C0_2;
import K1.O_2;
import K1.d_2;
import K1.f1_2;
import K1.g1_2;
import K1.h1_2;
import K1.l0_2;
import K1.x1_2;

import direct.dialog.SwitchingFlow;

import Mc.b0_2;
import Mc.h0_2;
import Mc.i0_2;
import Mc.k_2;
import Mc.v0_2;

import app.stories2.BaseViewModel;

import androidx.lifecycle.W_2;

import app.dialogs.DialogsState;

import j5.b_2;

import lc.q_2;

import app.repository.PagingSourceProvider;
import app.repository.PostRepositoryImpl;

import app.posts.paging.FavoritePostsRemoteMediator;

public final class FavoritesPostsViewModel extends BaseViewModel {
   public final h0_2 _events;
   public final b0_2 events;
   public final v0_2 uiState;
   public final b0_2 cachedUiState;

   /**
    * Everything is wired here and collection starts immediately; a null postRepository fails with
    * NullPointerException at the mediator lookup.
    */
   public FavoritesPostsViewModel(RecommendationsRepository repository) {
      super();
      this._events = i0_2.b(0, 0, null, 7);
      // Both fields are final, so events is always built from this one _events instance.
      this.events = new b0_2(this._events);
      Object ignored = h1_2.e;
      q_2 emptyList = q_2.a;
      l0_2 initialPosts = new l0_2(emptyList);
      DispatchingFlow initialFlow = new DispatchingFlow(4, initialPosts);
      b_2 defaultReceiver = h1_2.e;
      i3.a_2 defaultHintReceiver = h1_2.f;
      d_2 defaultCache = d_2.g;
      // uiState starts from a state built around q_2.a, before the repository delivers any data.
      this.uiState = i0_2.c(new h1_2(initialFlow, defaultReceiver, defaultHintReceiver, defaultCache));
      // Uses the same W_2.j(this) as the collection below, so both share one scope.
      this.cachedUiState = O_2.c(this.uiState, W_2.j(this));
      // paged favorites from the repository are collected for the lifetime of the view model
      PostRepositoryImpl postRepository = repository.postRepository;
      g1_2 pageConfig = new g1_2(20, 62);
      PagingSourceProvider sourceProvider = new PagingSourceProvider(postRepository, 0);
      f1_2 sourceFactory = new f1_2(sourceProvider, null);
      // The mediator is taken from the repository rather than created here, so every user of
      // postRepository shares it.
      FavoritePostsRemoteMediator mediator = postRepository.favoritePostsMediator;
      k_2 pagingFlow = new C0_2(sourceFactory, null, pageConfig, mediator).f;
      SwitchingFlow mappedFlow = new SwitchingFlow(pagingFlow, 19);
      DispatchingFlow dispatchingFlow = new DispatchingFlow(10, mappedFlow);
      DialogsState collector = new DialogsState(this, null);
      i0_2.u(new x1_2(dispatchingFlow, collector, 1), W_2.j(this));
   }
}
