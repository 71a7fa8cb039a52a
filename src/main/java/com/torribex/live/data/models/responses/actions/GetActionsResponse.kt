package com.torribex.live.data.models.responses.actions

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.actions.ActionsGroup

/**
 * A page of the account's activity, grouped by event.
 */
data class GetActionsResponse(
    val actions: List<ActionsGroupData>?
) : IPagingData<ActionsGroupData, ActionsGroup> {
    override val items: List<ActionsGroupData>
        get() = actions ?: emptyList()
}
