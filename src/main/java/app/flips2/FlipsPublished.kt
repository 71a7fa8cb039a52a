package app.flips2

import com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel

/** The flips is on its way to the server: the description screen opens the profile tab. */
object FlipsPublished : FlipsDescriptionViewModel.Navigation
