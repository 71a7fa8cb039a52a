/*
 * UnauthorizedProfileEvent holding an optional profile id and its id type.
 */
package app.profile2

import com.torribex.live.presentation.fragments.profile.ProfileIdType

class OpenProfile(val profileId: String?, val idType: ProfileIdType) :
	UnauthorizedProfileEvent
