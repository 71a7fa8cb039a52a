package app.flips2

import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel

/** The flips is on its way to the server: the screens of its making close. */
object FlipsPublished : FlipsDescriptionViewModel.Navigation
