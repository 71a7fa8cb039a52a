package app.profile.work

/** Whether a story media is being saved to the gallery (the profile's stories screen shows its progress). */
data class StorySavingState(val isSaving: Boolean = false)
