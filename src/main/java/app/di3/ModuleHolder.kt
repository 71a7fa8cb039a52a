package app.di3

/**
 * The assisted factory of the post-comments view model (SwitchingProvider providerId 0, case 0):
 * ChatViewModelFactory builds the view model from the application component behind
 * viewModelComponent.
 */
class ModuleHolder(@JvmField val viewModelComponent: SwitchingProvider)
