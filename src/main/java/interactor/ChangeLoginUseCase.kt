package interactor

import account.AccountProvider
import usecase.ProfileUseCase

/**
 * What the edit-profile screen needs to change the signed-in user's login: the session (its uuid
 * goes into the request) and the profile service.
 */
class ChangeLoginUseCase(val accountProvider: AccountProvider, val profileRepository: ProfileUseCase)
