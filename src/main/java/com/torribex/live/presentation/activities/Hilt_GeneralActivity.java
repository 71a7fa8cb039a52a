package com.torribex.live.presentation.activities;

import repository.CommentsRepository;

import startup.AppInitializer;

import app.viewmodel.DelegatingViewModelFactory;
import viewmodel.ViewModelFactoryEntryPoint;

import app.di3.ViewModelFactoryBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.d0_2;

import app.provider.ValueProvider;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.M1_2;

import app.general.ui.LifecycleCallback;

import managers.ActivityComponentManager;

/**
 * Creates its component lazily on the first provide() call and returns a
 * DelegatingViewModelFactory from j().
 */
public abstract class Hilt_GeneralActivity extends AppCompatActivity implements ValueProvider {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_GeneralActivity() {
        f(new LifecycleCallback(this, 0));
  }

  @Override
  public final Object provide() {
    // Double-checked locking: the volatile read skips the lock once the field is set, and the lock
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.provide();
  }

  @Override
  public final d0_2 j() {
    d0_2 delegateFactory = super.j();
    // The entry point must also be a ViewModelFactoryBuilder, or this cast fails.
    AppInitializer factorySource = ((ViewModelFactoryBuilder) (ViewModelFactoryEntryPoint) d_2.s(ViewModelFactoryEntryPoint.class, this)).buildFactory();
    // Throws NullPointerException if super.j() returned null, before the delegating factory is
    // built.
    delegateFactory.getClass();
    M1_2 builder = (M1_2) factorySource.builder;
    CommentsRepository repository = (CommentsRepository) factorySource.repository;
    return new DelegatingViewModelFactory(repository, delegateFactory, builder);
  }
}
