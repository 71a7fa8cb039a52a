/*
 * Hooks ChooseUserFragment into Hilt. Attaching, or the first getContext, wraps the host context
 * in a FragmentContextWrapper, and inject then sets the event bus from the component just once.
 * The component manager is made lazily under a lock. Layout inflation uses a clone of the inflater
 * bound to the wrapper. View models get Hilt's default factory.
 */
package com.torribex.live.presentation.fragments.direct.chat.choose_user;

import org.greenrobot.eventbus.EventBus;

import app.stories2.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import app.di3.AppComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.torribex.live.presentation.fragments.base.BaseFragment;

import androidx.viewbinding.ViewBinding;



import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt wiring for ChooseUserFragment. inject casts this to ChooseUserFragment, so any other
 * subclass fails there.
 */
public abstract class Hilt_ChooseUserFragment<TViewModel extends BaseViewModel, TViewBinding extends ViewBinding> extends BaseFragment<TViewModel, TViewBinding> implements GeneratedComponentManager<Object> {
	/**
	 * Volatile so a thread that skips the lock still sees a fully built manager.
	 */
	public volatile FragmentComponentManager componentManager;

	/**
	 * Null until injectIfNeeded first runs; from then on the same wrapper is returned by
	 * getContext.
	 */
	public FragmentContextWrapper componentContext;

	public final Object componentLock = new Object();

	/**
	 * Set before the lookup, so a second attach never injects again.
	 */
	public boolean injected = false;

	public boolean disableGetContextFix;

	/**
	 * The binding inflater goes straight to BaseFragment, which builds the view with it.
	 */
	public Hilt_ChooseUserFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super android.view.ViewGroup, ? super Boolean, ? extends TViewBinding> inflate) {
		super(inflate);
	}

	// Returns null while detached unless the get-context fix is disabled.
	@Override
	public final Context getContext() {
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		injectIfNeeded();
		return componentContext;
	}

	/**
	 * Uses super.getContext because this class's getContext calls back into this method and would
	 * otherwise loop.
	 */
	public final void injectIfNeeded() {
		if (componentContext == null) {
			componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final void inject() {
		if (!injected) {
			injected = true;
			// The component cast fails unless the fragment component implements
			// ChooseUserFragmentComponent.
			ChooseUserFragmentComponent component = (ChooseUserFragmentComponent) generatedComponent();
			((ChooseUserFragment) this).bus = (EventBus) ((AppComponentImpl) component).singletonComponent.fragmentDependencyProvider.get();
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			// Double-checked: only the first caller builds the manager; later ones return after
			// the unlocked check.
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// A second attach passes only with the same activity the wrapper was made for; a different
		// one throws.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectIfNeeded();
		// The wrapper comes first, so the component lookup in inject runs against an attached
		// context.
		inject();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		injectIfNeeded();
		inject();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for this fragment get the wrapper as their context, so injection reaches
		// them through it.
		return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the base factory, so view models are made by Hilt's factory and the base one backs
		// it.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
