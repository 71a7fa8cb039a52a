package ui.sharecontent

/**
 * The content was sent to the chosen users; the share screen follows it.
 */
object ShareContentEvent : BaseShareContentViewModel.Navigation
