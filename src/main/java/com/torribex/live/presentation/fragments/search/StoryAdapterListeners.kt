/*
 * Lets a plain lambda observe a StoryAdapter's data changes. addListener wraps the lambda in an
 * AdapterDataObserver and records the pair per adapter, so removeListener can find that same
 * observer to unregister. The per-adapter table is a WeakHashMap, so it does not keep an adapter
 * alive.
 */
package com.torribex.live.presentation.fragments.search

import androidx.recyclerview.widget.RecyclerView
import app.stories3.StoryAdapter
import java.util.WeakHashMap

/** The observers that stand for the listeners given to addListener, by adapter. */
private val observers = WeakHashMap<StoryAdapter, MutableMap<() -> Unit, RecyclerView.AdapterDataObserver>>()

/** listener runs whenever the adapter's pages change, until removeListener. */
fun StoryAdapter.addListener(listener: () -> Unit) {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = listener()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = listener()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = listener()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = listener()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = listener()
    }
    // The lambda's identity is the key, so removeListener needs the very same instance. Adding one
    // lambda twice registers a second observer, and the map then holds only the newer one.
    observers.getOrPut(this) { mutableMapOf() }[listener] = observer
    registerAdapterDataObserver(observer)
}

fun StoryAdapter.removeListener(listener: () -> Unit) {
    observers[this]?.remove(listener)?.let { unregisterAdapterDataObserver(it) }
}
