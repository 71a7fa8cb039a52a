/*
 * Paged dialog list response carrying request and haters counts alongside the dialogs.
 */
package com.torribex.live.data.models.responses.direct

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.direct.Dialog

data class GetDialogsResponse(
    val requestDialogsCount: Int,
    val hatersCount: Int,
    val dialogs: List<DialogsData>?,
) : IPagingData<DialogsData, Dialog> {

    /**
     * A null dialogs field becomes an empty list.
     */
    override val items: List<DialogsData> get() = dialogs ?: emptyList()
}
