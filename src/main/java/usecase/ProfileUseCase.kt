package usecase

import com.torribex.live.data.services.ProfileService

/**
 * The profile service that the profile screens hand to their paging sources.
 */
class ProfileUseCase(val api: ProfileService)
