package app.di3

/**
 * The assisted factory of the content-description view model (SwitchingProvider providerId 0,
 * case 1): ChatViewModelFactory builds the view model from the application component behind
 * viewModelComponent.
 */
class ProviderHolder(@JvmField val viewModelComponent: SwitchingProvider)
