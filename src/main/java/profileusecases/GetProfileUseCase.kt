package profileusecases

import app.repository.ProfileRepository

/**
 * A profile read for the guest's profile screen (UnauthorizedProfileViewModel): the repository it
 * reads the profile and the profile's stored posts from.
 */
class GetProfileUseCase(val repository: ProfileRepository)
