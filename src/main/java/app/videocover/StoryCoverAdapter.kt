package app.videocover

import com.torribex.live.presentation.fragments.profile.current.StoryCoverDialogFragment

/**
 * The story cover dialog's grid adapter, as StoryCoverFactory's kind 0 builds it (that compiled
 * lambda stays on the pending list): the dialog's taps toggle its tiles.
 */
fun VideoCoverAdapter(fragment: StoryCoverDialogFragment<*>): VideoCoverAdapter =
    VideoCoverAdapter(fragment.requireContext(), fragment)

/** The story cover chooser's grid adapter: its taps pick the day's cover. */
fun VideoCoverAdapter(fragment: com.torribex.live.presentation.fragments.content.story.photo.ChooseStoryCoverFragment): VideoCoverAdapter =
    VideoCoverAdapter(fragment.requireContext(), fragment)
