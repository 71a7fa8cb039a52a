package com.torribex.live.presentation.viewmodels.content.post.photo

/** A failed save of the photo post's edit screen (LanbeNiaDescriptionViewModel.saveEvents). */
class SaveError
