package app.flow.mapping

import K1.O_2
import K1.h1_2

import Mc.l_2

import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class SearchContentFlowMapper(
    private val downstream: l_2<h1_2>,
    private val viewModel: SearchContentViewModel,
    private val flags: Int,
) : l_2<h1_2> {
    // Every flags value is handled the same way.
    override suspend fun emit(value: h1_2) {
        // The contentFilter step runs first and its result feeds the contentMapper step;
        // downstream only receives mapped, never the raw value.
        val filtered = O_2.d(value, contentFilter())
        val mapped = O_2.j(filtered, contentMapper(viewModel))
        downstream.emit(mapped)
    }
}
