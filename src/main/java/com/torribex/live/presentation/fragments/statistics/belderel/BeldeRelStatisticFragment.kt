/*
 * Shows a searchable, paged statistics list for one story media. Text from the search box is
 * debounced and handed to the ViewModel as a query, and the ViewModel's paged results stream into
 * the list adapter for as long as the view exists.
 */
package com.torribex.live.presentation.fragments.statistics.belderel

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentBeldeRelStatisticBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BeldeRelStatisticFragment: Hilt_BeldeRelStatisticFragment<BeldeRelStatisticViewModel, FragmentBeldeRelStatisticBinding>(
) {

    override val viewModel: BeldeRelStatisticViewModel by viewModels()

    private val adapter by lazy { BeldeRelAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // The flow starts at null, and filterNotNull drops that value, so nothing is queried until
        // the user edits the text. Clearing the box yields "", which does pass through.
        val searchText = MutableStateFlow<String?>(null)
        binding.editText.doAfterTextChanged { searchText.value = it?.toString() }
        // A query goes out only after 750 ms without further edits, so typing a whole word sends
        // one query.
        val flow = searchText.filterNotNull().debounce(750L)
        flow.onEach(viewModel::makeQuery).launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.statistics.collectLatest { adapter.submitData(it) }
        }
    }
}
