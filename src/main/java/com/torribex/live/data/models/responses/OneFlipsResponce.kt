/*
 * Wraps one FlipsData record as a response payload.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.FlipsData

class OneFlipsResponce(
    val flips: FlipsData
)
