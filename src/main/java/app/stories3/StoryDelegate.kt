/*
 * Creates story page holders for the stories adapter. The constructor used sets viewType to 0 for
 * the user's own stories or 1 for another user's. That value then picks the layout id, the holder
 * class and which item subclass the delegate claims. Listeners are stored as broad types and cast
 * back in createViewHolder, so each cast matches what the chosen constructor stored.
 */
package app.stories3

import androidx.media3.datasource.cache.CacheDataSource
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.dao.SessionRepository
import app.ui.binding.OtherStoriesBinding
import app.ui.binding.RootViewBinding
import com.torribex.live.R
import com.torribex.live.presentation.views.stories.MyStoriesView
import ui.adapters.AdapterDelegate
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable

class StoryDelegate : AdapterDelegate {
    private val viewType: Int
    /**
     * Both provider types are assigned here, which compiles only because each is a StoryListener.
     */
    private val listener: StoryListener
    /**
     * Holds a StartIndexResolver when viewType is 0 and an OptionsActionListener when it is 1.
     */
    private val optionsListener: Any?
    private val cacheDataSourceFactory: CacheDataSource.Factory
    private val sessionRepository: SessionRepository
    private val longScreen: Boolean

    constructor(
        listener: MediaAdapterProvider,
        optionsClickListener: StartIndexResolver,
        cacheDataSourceFactory: CacheDataSource.Factory,
        sessionRepository: SessionRepository,
        longScreen: Boolean
    ) {
        this.viewType = 0
        this.listener = listener
        this.optionsListener = optionsClickListener
        this.cacheDataSourceFactory = cacheDataSourceFactory
        this.sessionRepository = sessionRepository
        this.longScreen = longScreen
    }

    constructor(
        listener: MediaProvider,
        optionsActionListener: OptionsActionListener,
        cacheDataSourceFactory: CacheDataSource.Factory,
        sessionRepository: SessionRepository,
        longScreen: Boolean
    ) {
        this.viewType = 1
        this.listener = listener
        this.optionsListener = optionsActionListener
        this.cacheDataSourceFactory = cacheDataSourceFactory
        this.sessionRepository = sessionRepository
        this.longScreen = longScreen
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (this.viewType) {
            0 -> {
                // Inflated with the parent for layout params but not attached; the adapter
                // attaches the view later.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_stories_mine, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout root must be a MyStoriesView, or the cast inside this call throws.
                MineStoriesViewHolder(
                    RootViewBinding(view as MyStoriesView, 2),
                    listener as MediaAdapterProvider,
                    optionsListener as StartIndexResolver,
                    cacheDataSourceFactory,
                    sessionRepository,
                    longScreen
                )
            }
            else -> {
                // Both casts here rely on the second constructor having stored a MediaProvider and
                // an OptionsActionListener.
                OtherStoriesViewHolder(
                    OtherStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener as MediaProvider,
                    optionsListener as OptionsActionListener,
                    cacheDataSourceFactory,
                    sessionRepository,
                    longScreen
                )
            }
        }
    }

    override fun getItemViewType(): Int {
        return when (this.viewType) {
            // The layout id serves as the view type, so the two delegates report different types.
            0 -> R.layout.view_stories_mine
            else -> R.layout.view_stories_other
        }
    }

    /**
     * Each delegate claims only its own EvvoDorItem subclass. An item of any other subclass is
     * matched by neither delegate.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (this.viewType) {
            0 -> item is MineEvvoDorItem
            else -> item is OtherEvvoDorItem
        }
    }
}
