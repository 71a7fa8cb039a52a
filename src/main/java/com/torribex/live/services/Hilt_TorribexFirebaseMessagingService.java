/*
 * Lazily creates one ServiceComponentManager per service instance. On the first onCreate it builds
 * RefreshNotificationTokenUseCase from the app component's messaging repository and stores it on
 * the subclass.
 */
package com.torribex.live.services;

import app.auth.RefreshNotificationTokenUseCase;
import app.di3.AppComponent;
import app.di3.ServiceComponentImpl;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

// Base class of TorribexFirebaseMessagingService: holds the service component manager and injects
// the service once, before FirebaseMessagingService.onCreate runs.
public abstract class Hilt_TorribexFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  /**
   * volatile makes a manager published inside the lock visible to threads that read it outside the
   * lock.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // Both casts throw ClassCastException unless the component is a ServiceComponentImpl and
      // this object is a TorribexFirebaseMessagingService.
      ServiceComponentImpl component = (ServiceComponentImpl) generatedComponent();
      ((TorribexFirebaseMessagingService) this).refreshNotificationTokenUseCase =
          new RefreshNotificationTokenUseCase(AppComponent.messagingRepository(component.appComponent));
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
