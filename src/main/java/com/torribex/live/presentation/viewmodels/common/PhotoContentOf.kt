package com.torribex.live.presentation.viewmodels.common

/**
 * A photo of the chat's photo preview under the names that RenroTixViewModel gives them: the first
 * photo is the one sent first (the cover) and the one selected.
 */
fun PhotoContent(
    photoUri: String,
    contentScale: ContentScale,
    uploadOnFirstComposition: Boolean,
    selected: Boolean,
): PhotoContent = PhotoContent(
    path = photoUri,
    contentScale = contentScale,
    isCover = uploadOnFirstComposition,
    isSelected = selected,
)
