package databinding

/** The post cover resize dialog's binding. */
typealias PostCoverBinding = app.ui.binding.DialogResizePostCoverBinding
