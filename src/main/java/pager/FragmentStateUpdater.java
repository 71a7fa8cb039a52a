/*
 * Moves one ViewPager2 page fragment into the selected role and queues lifecycle changes for the
 * rest. updateCurrentFragment takes the pager's current position as a key into the adapter's items
 * and records it in selectedId. It then builds one a_2 transaction on adapter.fragmentManager over
 * every entry whose N() is true. viewPagerOf finds the ViewPager2 that directly holds a
 * RecyclerView.
 */
package pager;

import app.dialog.navigation.CallbackDispatcher;
import app.dialog.navigation.DialogNavigator;
import app.navigation.PostsAdapterObserver;

import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import l0.P_2;
import l0.a_2;
import l0.v_2;
import arraymap.h_2;

public final class FragmentStateUpdater {
   public CallbackDispatcher viewPager;
   public PostsAdapterObserver observer;
   public X1.b_2 stateAdapter;
   public ViewPager2 viewPager2;
   public final DialogNavigator adapter;
   /**
    * Starts at -1, so a current item of 0 on the first call still counts as a change.
    */
   public long selectedId;

   public FragmentStateUpdater(DialogNavigator adapter) {
      this.adapter = adapter;
      this.selectedId = -1L;
   }

   /**
    * Only the direct parent is checked. Anything else, including null, raises
    * IllegalStateException.
    */
   public static ViewPager2 viewPagerOf(RecyclerView recyclerView) {
      ViewParent parent = recyclerView.getParent();
      if (parent instanceof ViewPager2) {
         return (ViewPager2)parent;
      } else {
         throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
      }
   }

   /**
    * viewPager2 must be set first. Nothing happens while M() is true, the scroll state isn't 0
    * (idle), items or fragments is empty, or the current item is past the end of fragments.
    */
   public final void updateCurrentFragment(boolean force) {
      DialogNavigator adapter = this.adapter;
      if (!adapter.fragmentManager.M()) {
         if (this.viewPager2.getScrollState() == 0) {
            h_2 items = adapter.items;
            if (items.g() != 0) {
               List fragments = adapter.fragments;
               if (fragments.size() != 0) {
                  int currentItem = this.viewPager2.getCurrentItem();
                  if (currentItem < fragments.size()) {
                     long itemId = (long)currentItem;
                     // The position doubles as the key. For example, current item 2 with
                     // selectedId 2 is skipped unless force is true.
                     if (itemId != this.selectedId || force) {
                        v_2 current = (v_2)items.c(itemId, null);
                        if (current != null && current.N()) {
                           this.selectedId = itemId;
                           P_2 fragmentManager = adapter.fragmentManager;
                           a_2 transaction = new a_2(fragmentManager);
                           v_2 primary = null;

                           // Other eligible entries go to k with STARTED during the loop. The
                           // selected one is held back and queued with RESUMED afterwards. C ends
                           // up true only on the selected entry.
                           for (int i = 0; i < items.g(); ++i) {
                              long id = items.d(i);
                              v_2 fragment = (v_2)items.h(i);
                              if (fragment.N()) {
                                 if (id != this.selectedId) {
                                    transaction.k(fragment, Lifecycle.State.STARTED);
                                 } else {
                                    primary = fragment;
                                 }

                                 boolean isPrimary;
                                 if (id == this.selectedId) {
                                    isPrimary = true;
                                 } else {
                                    isPrimary = false;
                                 }

                                 if (fragment.C != isPrimary) {
                                    fragment.C = isPrimary;
                                 }
                              }
                           }

                           if (primary != null) {
                              transaction.k(primary, Lifecycle.State.RESUMED);
                           }

                           // g() is called only when the transaction's list a is non-empty.
                           if (!transaction.a.isEmpty()) {
                              transaction.g();
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
