/*
 * Response wrapping a nullable list of FlipsData, exposed as IPagingData items typed against
 * Flips.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.FlipsData
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Flips

data class FlipsResponce(val flips:List<FlipsData>?): IPagingData<FlipsData,Flips> {

    /**
     * A null flips list yields empty items.
     */
    override val items: List<FlipsData> get() = flips ?: emptyList()

}
