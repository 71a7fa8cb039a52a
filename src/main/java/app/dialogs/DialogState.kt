package app.dialogs

/** The chat list's requests state (DialogsViewModel.state): none shown yet, no requests nor declined ones, some to load. */
enum class DialogState { DEFAULT, EMPTY, LOADING }
