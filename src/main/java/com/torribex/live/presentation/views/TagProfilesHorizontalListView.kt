/*
 * Shows a horizontal list of tag profiles inside a blurred container. The constructor inflates a
 * layout whose root is a BlurView holding the RecyclerView, attaches the adapter and adds that
 * root as the only child. The host then starts the blur with one of the setupBlur overloads and
 * feeds pages through submitData.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import adapters.SearchTagProfileAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import eightbitlab.com.blurview.BlurView
import app.common.binding.setupBlurView
import app.common.binding.setupBlurViewForFragment
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import app.adapters.DiffComparable
import com.torribex.live.domain.models.ProfileItem

class TagProfilesHorizontalListView :  FrameLayout {
    private val bvProfilesContainer: BlurView
    /**
     * The lambda reads onProfileSelected on each click, so a handler assigned after construction
     * still receives the selected ProfileItem.
     */
    private val searchTagProfileAdapter by lazy { SearchTagProfileAdapter { onProfileSelected(it) } }

    var onProfileSelected: (ProfileItem) -> Unit = {}

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val myView = LayoutInflater.from(context).inflate(R.layout.tag_profiles_horizontal_list_view, null, false)
        val blurView = myView as BlurView

        // Fails with a NullPointerException if the layout has no recyclerView child.
        val recyclerView = ViewBindings.findChildViewById<View>(myView, R.id.recyclerView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${myView.resources.getResourceName(R.id.recyclerView)}")

        // The root is bvProfilesContainer, which setupBlur blurs.
        bvProfilesContainer = blurView

        recyclerView.adapter = searchTagProfileAdapter

        addView(blurView)
    }

    fun setupBlur(parent: ViewGroup) {
        parent.setupBlurView(bvProfilesContainer)
    }

    fun setupBlur(fragment: Fragment) {
        fragment.setupBlurViewForFragment(bvProfilesContainer)
    }

    /**
     * Suspends for as long as the adapter's submitData does, so it must be called from a
     * coroutine.
     */
    suspend fun submitData(profiles: PagingData<DiffComparable>) {
        searchTagProfileAdapter.submitData(profiles)
    }
}
