/*
 * Maps a tab index to a ProfileFeedPager for one user's profile service.
 */
package app.repository

import app.feed4.ProfileFeedPager

class ProfileServiceFactory internal constructor(
    private val index: Int,
    private val uuid: String,
    private val services: ProfileRepository
) :
    Function0<Any> {

    override fun invoke(): Any {
        // Indexes 0, 1 and 2 pass through as the pager mode, and any other index uses mode 4;
        // index 3, for example, gives mode 4.
        return when (index) {
            0 -> ProfileFeedPager(uuid, services.profileService, 0)
            1 -> ProfileFeedPager(uuid, services.profileService, 1)
            2 -> ProfileFeedPager(uuid, services.profileService, 2)
            else -> ProfileFeedPager(uuid, services.profileService, 4)
        }
    }
}
