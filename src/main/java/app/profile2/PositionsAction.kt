/*
 * UnauthorizedProfileEvent holding a uuid and optional calculated positions arguments.
 */
package app.profile2

import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs

class PositionsAction(val uuid: String, val positionsArgs: CalculatedPositionsArgs?) :
	UnauthorizedProfileEvent
