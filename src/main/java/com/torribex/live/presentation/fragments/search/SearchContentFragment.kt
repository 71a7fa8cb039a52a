/*
 * Runs the full-text search screen. Text typed in the toolbar field is debounced and passed to the
 * view model, and four tabs are kept in step with the view model's filter in both directions.
 * Paged results go to a pager adapter, and the view model's navigation events become screen
 * changes. The window's soft-input mode is set to ADJUST_NOTHING while the view exists, follows
 * loadingFlow while it is shown, and goes back to ADJUST_RESIZE when the view is destroyed.
 */
package com.torribex.live.presentation.fragments.search

import android.view.View
import android.view.WindowManager
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.google.android.material.tabs.TabLayout
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.search.PrivacyPolicyEventMapping
import com.torribex.live.presentation.viewmodels.search.SearchContentNavigation
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
import app.arrays.ItemArrayHolder
import app.navigation5.SearchContentLazyProvider
import app.search.SearchNavigation
import app.ui.search.items.RankedUserListItem
import com.torribex.live.databinding.FragmentContentSearchBinding as ContentSearchBinding
import app.common.binding.hideFragmentKeyboard
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

open class SearchContentFragment :
    Hilt_SearchContentFragment<SearchContentViewModel, ContentSearchBinding>() {

    override val viewModel: SearchContentViewModel by viewModels()

    /**
     * Created on its first read, the assignment to searchViewPager in onViewCreated, and kept by
     * the fragment, so a recreated view reuses the same adapter.
     */
    private val adapter: ItemArrayHolder by lazy(LazyThreadSafetyMode.NONE) {
        SearchContentLazyProvider(this, 0)() as ItemArrayHolder
    }

    override val isBottomBarVisible: Boolean? = true

    /** The screen's view model, as the guest search's screen gives its own. */
    open fun getSearchViewModel(): SearchContentViewModel = viewModel

    private fun setTabTitle(@StringRes title: Int) {
        val tabs = binding.tabs
        // Only the first tab added is selected, so with the order used in onViewCreated the tags
        // tab starts selected.
        tabs.addTab(tabs.newTab().setText(resources.getText(title)), tabs.tabCount == 0)
    }

    private fun onInputFocus(hasFocus: Boolean) {
        // true from loadingFlow keeps the window from resizing under the keyboard, and false lets
        // it resize.
        requireActivity().window.setSoftInputMode(
            if (hasFocus) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /** The guest search's screen adds its own destinations (a found profile's UuidHolder, a TagHolder). */
    open fun navigate(navigation: SearchNavigation) {
        // Values not matched here are ignored, so an override can handle them before or after
        // calling this.
        when (navigation) {
            is SearchContentNavigation.UuidKey -> {
                navigateWithCallback(SearchContentFragmentDirections.toPosts(navigation.uuid), null)
            }
            is SearchContentNavigation.TagKey -> {
                navigateWithCallback(SearchContentFragmentDirections.toDetailedTag(navigation.tag), null)
            }
            is SearchContentNavigation.SearchKey -> navigateUp()
            is SearchContentNavigation.ToReelsCase -> navigateWithCallback(SearchContentFragmentDirections.toReels(),null)
            else -> Unit
        }
    }

    /** A top profile's row was tapped: its profile opens as any found profile does. */
    fun onRankedUserInfoClicked(item: RankedUserListItem) = viewModel.onProfileClicked(item.profile)

    private fun onRemove() {
        // Runs on each event from refreshFlow, so the shown results are loaded again with the
        // current query.
        adapter.refresh()
    }

    /**
     * Suspends, so the cachedPagingData collector waits for each submit before taking the next
     * value.
     */
    private suspend fun onSearchCollect(data: PagingData<SearchContentUI>) {
        adapter.submitData(data)
    }

    private fun loadTops(load: Boolean) {
        if (load) {
            viewModel.loadTops()
        }
    }

    private fun changeVisibility(visible: Boolean) {
        binding.list.isVisible = visible
    }

    private fun selectTab(position: Int) {
        val tabs = binding.tabs
        // A tab that is already selected is left alone, so a filter coming back after the user's
        // own tap doesn't select it again.
        if (tabs.selectedTabPosition != position) {
            tabs.getTabAt(position)?.select()
        }
    }

    fun onFilterChanged(filter: PrivacyPolicyEventMapping) {
        // The indexes follow the order of the setTabTitle calls: tags 0, flips 1, users 2, posts
        // 3. Any other filter, TOPS among them, changes no tab.
        when (filter) {
            PrivacyPolicyEventMapping.TAGS -> selectTab(0)
            PrivacyPolicyEventMapping.FLIPS -> selectTab(1)
            PrivacyPolicyEventMapping.USERS -> selectTab(2)
            PrivacyPolicyEventMapping.POSTS -> {
                selectTab(3)
                hideFragmentKeyboard()
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores resizing so other screens in the same activity move their content above the
        // keyboard again.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Typed text is debounced before it reaches the view model
        val query = MutableStateFlow("")
        // A null Editable becomes "". Because a StateFlow drops a value equal to the current one,
        // retyping the same text doesn't emit.
        binding.searchToolbarTitleInput.doAfterTextChanged { query.value = it?.toString().orEmpty() }
        // Only a value that stays unchanged for 750 ms reaches onQuery. Typing "c", "ca", "cat"
        // quickly sends just "cat". The initial "" is also sent after 750 ms.
        query.debounce(750L)
                .onEach { viewModel.onQuery(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.apply {
            contentToolbarBack.setOnClickListener {
                navigateUp()
            }
            searchViewPager.adapter = adapter
            setTabTitle(R.string.tag_search)
            setTabTitle(R.string.flips_search)
            setTabTitle(R.string.users_search)
            setTabTitle(R.string.post_search)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.onTabSelected(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // Gives the input focus as soon as the screen opens.
        binding.searchToolbarTitleInput.requestFocus()
        val model = viewModel
        model.navigationFlow.launchCollect(::navigate)

        model.loadingFlow.launchCollect(::onInputFocus)

        model.refreshFlow.collectEvents(::onRemove)

        model.cachedPagingData.launchCollect(::onSearchCollect)

        model.filterFlow.launchCollect(::onFilterChanged)

        // TOPS maps to true: the tops are loaded and the list is shown. Any other filter hides the
        // list. onEach runs before changeVisibility for each value.
        model.filterFlow.map { filter -> filter == PrivacyPolicyEventMapping.TOPS }.onEach(::loadTops).launchCollect(
            ::changeVisibility
        )
        // Runs again whenever either the query or the filter changes. With text "cat", switching
        // from TAGS to USERS calls query(USERS) again.
        model.queryFlow.combine(model.filterFlow) { text, filter ->
            if (!text.isNullOrEmpty()) {
                model.query(filter)
            }
            // An empty text lists the recent searches instead.
            if (text.isEmpty()) model.loadRecent()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
