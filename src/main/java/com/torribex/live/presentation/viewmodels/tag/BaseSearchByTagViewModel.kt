package com.torribex.live.presentation.viewmodels.tag

import androidx.paging.PagingData
import app.adapters.DiffItem
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The posts of one tag. The navigation factory sets [tag] from the screen's "tag" argument; the
 * fragment emits its taps into [navigationEvents] and collects [navigation], [tag] and
 * [recommendations].
 */
abstract class BaseSearchByTagViewModel : BaseViewModel() {

    sealed class Navigation {
        object Back : Navigation()

        data class ToDetails(val uuid: String) : Navigation()
    }

    val navigationEvents = MutableSharedFlow<Navigation>()
    val navigation: Flow<Navigation> = navigationEvents.asSharedFlow()

    val tag = MutableStateFlow<String?>(null)

    abstract val recommendations: Flow<PagingData<DiffItem>>
}
