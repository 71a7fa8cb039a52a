/*
 * Drives a story ViewPager2 and the single ExoPlayer it shares. bind wires the navigation
 * listener, page transformer, pager settings, page-change callback and lifecycle observer. Page
 * changes reach StoryPageSelector, which moves the player to the new holder and updates
 * currentHolder and currentPosition. Lifecycle events then act on that holder: pause on ON_PAUSE,
 * and resume on ON_RESUME only if navigation is still on the story's destination. ON_DESTROY
 * reports hold time and an exit event, detaches the holder and unregisters the listener, and the
 * screen stays on from ON_CREATE until then.
 */
package app.stories3

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.OneShotPreDrawListener
import app.concurrency.ViewUtils
import app.data.dao.SessionRepository
import com.torribex.live.presentation.fragments.base.BaseStoryDialogFragment
import app.stories4.PagerAdapterSource
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.R

class StoryPagerController(
    context: Context,
    val analytics: SessionRepository
) : LifecycleEventObserver {
    /**
     * Set only by StoryPageSelector. Every use casts it to EvvoDorViewHolder, so any holder stored
     * here must be one.
     */
    var currentHolder: PagerAdapterSource? = null
    var viewPager: ViewPager2? = null
    var navController: NavController? = null
    /**
     * Stays -1 until the first selection. StoryPageSelector tracks STORY_SWITCH only when it is 0
     * or more, so the first page shown counts as no switch.
     */
    var currentPosition = -1
    /**
     * The destination current at bind time, or -1 when there was none or after ON_DESTROY.
     * ON_RESUME compares the current destination against it.
     */
    var destinationId: Int = -1
    /**
     * Passed to attachPlayer with each selected page.
     */
    var pendingArgs: Int? = null

    /**
     * Added to the NavController in bind and removed on ON_DESTROY.
     */
    val navListener: NavController.OnDestinationChangedListener = StoryDestinationListener(this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_CREATE -> {
                viewPager?.keepScreenOn = true
            }
            // If another destination lies on top, for example a screen opened from the story, the
            // holder stays paused when the lifecycle resumes.
            Lifecycle.Event.ON_RESUME -> {
                navController?.also {
                    it.currentDestination?.run {
                        if (destinationId == id) {
                                currentHolder?.run { (this as EvvoDorViewHolder).resume() }
                        }
                    }
                }
            }
            // Pausing does not check the destination.
            Lifecycle.Event.ON_PAUSE -> {
                currentHolder?.also {
                    it as EvvoDorViewHolder
                    it.pause()
                }
            }
            // Hold time and the exit event are read from the holder before detach. The listener is
            // removed and destinationId reset only when a NavController was bound.
            Lifecycle.Event.ON_DESTROY -> {
                currentHolder?.run{(this as EvvoDorViewHolder).reportHoldTime()}
                currentHolder?.also {
                    it as EvvoDorViewHolder
                    analytics.trackEventWithParam(
                        EventType.STORY_EXIT,
                        it.getEvvoDorUuid2(),
                        it.getStoryUuid2()
                    )
                }
                currentHolder?.detach()
                navController?.also {
                    destinationId = -1
                    it.removeOnDestinationChangedListener(navListener)
                }
                viewPager?.keepScreenOn = false
            }
            else -> {}
        }
    }

    init {
        currentPosition = -1
        destinationId = -1
    }

    /** The controller of a story screen's pager: the screen's context and events handler. */
    constructor(fragment: BaseStoryDialogFragment<*, *>) : this(fragment.requireContext(), fragment.eventsHandler)

    /**
     * As bind below, for the profile's stories screen: its pager has no page transformer and no
     * page-selected step; onDismiss and onMuted have no event of the controller to answer.
     */
    fun bind(
        owner: LifecycleOwner,
        navController: NavController,
        viewPager: ViewPager2,
        exoPlayer: ExoPlayer,
        onDismiss: () -> Unit,
        onMuted: (Boolean) -> Unit
    ) = bind(owner, navController, viewPager, exoPlayer, null) { _, _ -> }

    /**
     * Each call registers another page callback, destination listener and lifecycle observer, so
     * one pager should be bound once.
     */
    fun bind(
        owner: LifecycleOwner,
        navController: NavController,
        viewPager: ViewPager2,
        exoPlayer: ExoPlayer,
        preDrawParam: ViewPager2.PageTransformer?,
        onPageSelected: (storyId: Int, mediaId: Int) -> Unit
    ) {
        this.viewPager = viewPager
        this.navController = navController.apply {
            // A NavController with no current destination leaves destinationId at -1.
            destinationId = currentDestination?.id?:-1
            addOnDestinationChangedListener(navListener)
        }
        // The transformer is applied just before the pager's first draw. A null transformer, which
        // the shorter bind passes, leaves the pager without one.
        OneShotPreDrawListener.add(viewPager) { viewPager.setPageTransformer(preDrawParam) }
        // A limit of 1 keeps one page on each side of the current one laid out.
        viewPager.offscreenPageLimit = 1
        // The pager's first child is its inner RecyclerView; nested scrolling and the overscroll
        // effect are turned off on it.
        ViewUtils.getFirstChild(viewPager)?.also {
            (it as? RecyclerView)?.run {
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        // The same pager fills both pager slots of the callback.
        viewPager.registerOnPageChangeCallback(
            PageChangeCallback(
                controller = this,
                viewPager = viewPager,
                viewPager2 = viewPager,
                exoPlayer = exoPlayer,
                onPageSelected = onPageSelected
            )
        )
        // Added last because an owner already past CREATED replays ON_CREATE at once, and that
        // event needs viewPager to be set already.
        owner.lifecycle.addObserver(this)
    }

}
