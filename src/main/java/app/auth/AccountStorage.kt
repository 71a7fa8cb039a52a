package app.auth

/** ChatViewModelFactory's name for the signed-in account's holder that LogoutUseCase signs out. */
typealias AccountStorage = account.AccountProvider
