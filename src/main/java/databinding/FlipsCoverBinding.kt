package databinding

/** The flips cover resize dialog's binding. */
typealias FlipsCoverBinding = app.ui.binding.DialogResizeFlipsCoverBinding
