/*
 * Chooses a pager by index: index 0 gives a ProfilePager, and every other index gives a
 * ProfileFeedPager built from the profile service alone.
 */
package app.repository

import app.feed4.ProfileFeedPager
import app.feed4.ProfilePager

class ServiceProviderFactory internal constructor(
    private val index: Int,
    private val services: ProfileRepository
) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> ProfilePager(services.profileService)
            else -> ProfileFeedPager(services.profileService)
        }
    }
}
