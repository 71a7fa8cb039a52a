/*
 * Request that pairs a uuid with calculated-position arguments, which may be null.
 */
package app.profile.work

import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs

class CalculatedPositionsKey(
    val uuid: String,
    val request: CalculatedPositionsArgs?
) : Request
