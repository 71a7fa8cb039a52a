/*
 * Packs several unrelated roles into one class with two untyped slots, first and second, whose
 * contents depend on the constructor used. As a Glide ModelLoaderFactory it reads a Context from
 * first and a data class from second. As PostActions it forwards most callbacks to a
 * PostActionsDelegate in first and sends the rest to the view model of a
 * BaseAuthrizedPostsFragment in second. Other methods treat the slots as a receiver with its v_2
 * owner, a menu-item cache, or an operation and signal pair, and subclasses supply the intent
 * filter and item spans. Every method casts the slots, so a call that does not match how the
 * instance was built fails with a cast exception.
 */
package app.feed

import F0.j
import K2.e_2
import android.content.Context
import android.content.IntentFilter
import android.media.MediaExtractor
import android.net.Uri
import android.util.SparseIntArray
import android.view.MenuItem
import app.chat.audio2.MediaItem
import app.coroutines.AddItemContinuation
import app.coroutines.FeedViewModel2
import app.coroutines.ProfileUuidKey
import app.coroutines.RemoveItemContinuation
import app.coroutines.TagEvent
import player.PostActions
import app.posts.PostActionsDelegate
import app.publication2.PublicationItem
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment
import h.v_2
import java.io.File
import l0.h0_2
import m.s_2
import arraymap.i

abstract class ResolverHolder : ModelLoaderFactory<Uri, Any>, PostActions {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Variant 6 stores the context and its ContentResolver; any other value keeps only the context
     * and leaves second null.
     */
    constructor(context: Context, variant: Int) {
        when (variant) {
            6 -> {
                first = context
                second = context.contentResolver
                MediaExtractor().release()
            }
            else -> first = context
        }
    }

    /**
     * Each slot gets its own SparseIntArray; clearSpans empties only the one in first.
     */
    constructor() {
        first = SparseIntArray()
        second = SparseIntArray()
    }

    /**
     * Leaves first null so that registerReceiver can create the receiver on demand.
     */
    constructor(delegate: v_2) {
        second = delegate
    }

    override fun onPostClick(postItem: PublicationItem) {
        (first as PostActionsDelegate).onPostClick(postItem)
    }

    // Re-registers the receiver for the current intent filter, if it has any actions.
    fun registerReceiver() {
        // After this call first is null, so every call creates a new receiver, and an empty filter
        // leaves nothing registered.
        unregisterReceiver()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if ((first as j?) == null) {
            first = j(2, this)
        }
        (second as v_2).k.registerReceiver(first as j, filter)
    }

    override fun onUserClick(userUuid: String) {
        // The fragment's view model must be a FeedViewModel2; the profile key goes to its events
        // through emitScoped.
        val viewModel = (second as BaseAuthrizedPostsFragment).getViewModel() as FeedViewModel2
        viewModel.emitScoped(viewModel.events, ProfileUuidKey(userUuid))
    }

    override fun onPostsLoaded(list: List<*>?) {
        (first as PostActionsDelegate).onPostsLoaded(list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        // Example: if second holds InputStream::class.java, Glide is asked for File-to-InputStream
        // and Uri-to-InputStream loaders, and both go to e_2 with the context.
        val dataClass = second as Class<Any>
        val fileLoader = multiFactory.build(File::class.java, dataClass)
        val uriLoader = multiFactory.build(Uri::class.java, dataClass)
        val context = first as Context
        return e_2(context, fileLoader, uriLoader, dataClass)
    }

    override fun onTagClick(tag: String) {
        val viewModel = (second as BaseAuthrizedPostsFragment).getViewModel() as FeedViewModel2
        viewModel.emitScoped(viewModel.events, TagEvent(tag))
    }

    fun unregisterReceiver() {
        val receiver = first as j?
        if (receiver != null) {
            try {
                (second as v_2).k.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            // Reset whether or not the platform call threw, so the next registerReceiver starts
            // fresh.
            first = null
        }
    }

    override fun onPostStateChanged(postUUID: String, enabled: Boolean) {
        val viewModel = (second as BaseAuthrizedPostsFragment).getViewModel() as FeedViewModel2
        // Only records the post's enabled flag in postStates; onPostToggle is the method that
        // launches add or remove work.
        viewModel.postStates.update(postUUID, enabled)
    }

    // Drops this signal from the operation and notifies it once no signals are left.
    fun removeSignal() {
        val operation = first as h0_2
        val signal = second as M.d_2
        val signals = operation.e
        // remove returns false for a signal that is already gone, so b() runs once, on the removal
        // that empties the collection.
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b()
        }
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getViewType(): Int

    // Returns a cached wrapper for support menu items, creating it on first use.
    @Suppress("UNCHECKED_CAST")
    fun wrapMenuItem(item: MenuItem): MenuItem {
        // Items that are not K.a_2 pass through unchanged; for the rest, the cache in second is
        // created lazily and keyed by the original item, so repeated calls get the same s_2
        // wrapper.
        if (item is K.a_2) {
            if ((second as i<Any?, Any?>?) == null) {
                second = i<Any?, Any?>()
            }
            var wrapped = (second as i<Any?, Any?>).getOrDefault(item, null) as MenuItem?
            if (wrapped == null) {
                wrapped = s_2(first as Context, item)
                (second as i<Any?, Any?>).put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    // Index of the row that the item at [position] falls into.
    fun getRowIndex(position: Int, spanCount: Int): Int {
        // Replays the spans of all earlier items and starts a new row when a row fills exactly or
        // overflows; an overflowing item carries its own span into the new row. Example with
        // spanCount 3 and spans 2, 2, 1: item 1 overflows to 4, so the row becomes 1 with filled
        // 2, and item 2 fits because 2 + 1 is not over 3, giving row 1.
        val span = getItemSpan(position)
        var filled = 0
        var row = 0
        for (index in 0 until position) {
            val itemSpan = getItemSpan(index)
            filled += itemSpan
            if (filled == spanCount) {
                row++
                filled = 0
            } else if (filled > spanCount) {
                row++
                filled = itemSpan
            }
        }
        return if (filled + span > spanCount) row + 1 else row
    }

    override fun onPostLongClick(postItem: PublicationItem) {
        (first as PostActionsDelegate).onPostLongClick(postItem)
    }

    // Column at which the item at [position] starts within its row.
    fun getSpanIndex(position: Int, spanCount: Int): Int {
        val span = getItemSpan(position)
        // A full-width item always starts at column 0, so the scan is skipped.
        if (span == spanCount) {
            return 0
        }
        var filled = 0
        for (index in 0 until position) {
            val itemSpan = getItemSpan(index)
            filled += itemSpan
            if (filled == spanCount) {
                filled = 0
            } else if (filled > spanCount) {
                filled = itemSpan
            }
        }
        // With spans 2, 2, 1 and spanCount 3, filled is 2 before item 2, and 1 + 2 fits, so item 2
        // starts at column 2; an item that does not fit starts a new row at 0.
        if (span + filled <= spanCount) {
            return filled
        }
        return 0
    }

    override fun onLinkClick(postUuid: String, url: String) {
        (first as PostActionsDelegate).onLinkClick(postUuid, url)
    }

    abstract fun getItemSpan(index: Int): Int

    fun clearSpans() {
        (first as SparseIntArray).clear()
    }

    override fun openProfile(userUuid: String) {
        (first as PostActionsDelegate).openProfile(userUuid)
    }

    override fun onClose() {
        (first as PostActionsDelegate).onClose()
    }

    override fun getCurrentPosition(): Int {
        return (first as PostActionsDelegate).getCurrentPosition()
    }

    override fun onMessage(text: String?) {
        (first as PostActionsDelegate).onMessage(text)
    }

    override fun onPostToggle(postUuid: String, enabled: Boolean) {
        val fragment: BaseFragment = second as BaseAuthrizedPostsFragment
        // Enabling launches AddItemContinuation and disabling launches RemoveItemContinuation,
        // both through launchSafeWithoutLoading.
        if (enabled) {
            val viewModel = fragment.getViewModel() as FeedViewModel2
            viewModel.launchSafeWithoutLoading(AddItemContinuation(viewModel, postUuid, null))
        } else {
            val viewModel = fragment.getViewModel() as FeedViewModel2
            viewModel.launchSafeWithoutLoading(RemoveItemContinuation(viewModel, postUuid, null))
        }
    }

    fun isStateMatching(): Boolean {
        val operation = first as h0_2
        val view = operation.c.F
        val viewState = a.a_2.b(view)
        val finalState = operation.a
        // True when the two values are equal or when neither is 2; for example, 1 and 0 match, but
        // 2 and 0 do not.
        return viewState == finalState || viewState != 2 && finalState != 2
    }

    override fun onPostMenu(postUuid: String) {
        (first as PostActionsDelegate).onPostMenu(postUuid)
    }

    override fun onScroll(value: Float) {
        (first as PostActionsDelegate).onScroll(value)
    }

    override fun openFlips(flipsUuid: String, publicationType: PublicationType, publicationAuthorUuid: String) {
        (first as PostActionsDelegate).openFlips(flipsUuid, publicationType, publicationAuthorUuid)
    }

    override fun onMediaSelected(item: MediaItem, checked: Boolean) {
        (first as PostActionsDelegate).onMediaSelected(item, checked)
    }

    abstract fun refresh()

    /**
     * Leaves both slots null, so any method that casts them fails until they are set.
     */
    constructor(variant: Int)
}
